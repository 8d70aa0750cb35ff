/*
 * Defines which date a managerial entry uses, the expected date or the registration/competence
 * date, coded 0 and 1.
 */
package com.touchcomp.basementor.constants.enums.lancamentogerencial;

public enum EnumLancamentoCTBGerencialTipoData {

    TIPO_DATA_PREVISTA(0, "Data prevista"),
    TIPO_DATA_CADASTRO_COMP(1, "Data de cadastro/competência");

    private final short value;
    private final String descricao;

    private EnumLancamentoCTBGerencialTipoData(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Returns the Portuguese label, so the constants display readably in a list or combo.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
