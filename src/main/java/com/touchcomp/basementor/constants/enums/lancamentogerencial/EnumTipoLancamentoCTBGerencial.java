/*
 * Defines the basis of a managerial entry: competence, settlement or both, coded 0 to 2 with
 * labels. toString shows the label.
 */
package com.touchcomp.basementor.constants.enums.lancamentogerencial;

public enum EnumTipoLancamentoCTBGerencial {

    COMPETENCIA(0, "Competência"),
    LIQUIDACAO(1, "Liquidação"),
    COMPETENCIA_LIQUIDACAO(2, "Competência e liquidação");

    private final short value;
    private final String descricao;

    private EnumTipoLancamentoCTBGerencial(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * The two kinds a balance can be searched by.
     */
    public static EnumTipoLancamentoCTBGerencial[] getCompetenciaLiquidacao() {
        // Returns a new array on each call and leaves out COMPETENCIA_LIQUIDACAO, so a caller may
        // change the array without affecting any other caller.
        return new EnumTipoLancamentoCTBGerencial[]{COMPETENCIA, LIQUIDACAO};
    }

    @Override
    public String toString() {
        return descricao;
    }
}
