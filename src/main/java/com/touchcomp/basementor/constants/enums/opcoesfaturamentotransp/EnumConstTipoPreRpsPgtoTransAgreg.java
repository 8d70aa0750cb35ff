/*
 * Which date selects pre-RPS documents for aggregated carrier payment. Code 0 skips the search, 1
 * uses the emission date and 2 the invoice date; toString gives the label.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp;

public enum EnumConstTipoPreRpsPgtoTransAgreg {

    PGTO_TRANSP_AGREG_NAO_PESQUISAR_PRERPS(0, "Não pesquisar"),
    PGTO_TRANSP_AGREG_EMISSAO_PRERPS(1, "Data de emissão do pré-RPS"),
    PGTO_TRANSP_AGREG_FATURA_PRERPS(2, "Data da fatura");

    private final short value;

    private final String descricao;

    private EnumConstTipoPreRpsPgtoTransAgreg(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Matches the unboxed code against each constant in turn. get((short) 1) returns
     * PGTO_TRANSP_AGREG_EMISSAO_PRERPS, and null or an unused code returns null.
     */
    public static EnumConstTipoPreRpsPgtoTransAgreg get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTipoPreRpsPgtoTransAgreg e : values()) {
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
