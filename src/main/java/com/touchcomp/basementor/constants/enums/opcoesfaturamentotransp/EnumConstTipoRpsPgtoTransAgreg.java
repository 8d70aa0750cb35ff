/*
 * Which date selects RPS documents for aggregated carrier payment. Code 0 skips the search, 1 uses
 * the emission date and 2 the invoice date, each with a label from toString.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp;

public enum EnumConstTipoRpsPgtoTransAgreg {

    PGTO_TRANSP_AGREG_NAO_PESQUISAR_RPS(0, "Não pesquisar"),
    PGTO_TRANSP_AGREG_EMISSAO_RPS(1, "Data de emissão do RPS"),
    PGTO_TRANSP_AGREG_FATURA_RPS(2, "Data da fatura");

    private final short value;

    private final String descricao;

    private EnumConstTipoRpsPgtoTransAgreg(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Matches the unboxed code against each constant. get((short) 2) returns
     * PGTO_TRANSP_AGREG_FATURA_RPS, and null or 3 returns null.
     */
    public static EnumConstTipoRpsPgtoTransAgreg get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTipoRpsPgtoTransAgreg e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
