/*
 * Which date, if any, selects CT-e documents for paying aggregated carriers. Code 0 skips the
 * search, and codes 1 to 3 use the emission, manifest or invoice date; toString gives the label.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp;

public enum EnumConstTipoCtePgtoTransAgreg {

    PGTO_TRANSP_AGREG_NAO_PESQ_CTE(0, "Não pesquisar"),
    PGTO_TRANSP_AGREG_EMISSAO_CTE(1, "Data de emissão do CT-e"),
    PGTO_TRANSP_AGREG_MANIFESTO_CTE(2, "Data do manifesto"),
    PGTO_TRANSP_AGREG_FATURA_CTE(3, "Data da fatura");

    private final short value;

    private final String descricao;

    private EnumConstTipoCtePgtoTransAgreg(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Unboxes the argument and matches it against each code. get((short) 3) gives
     * PGTO_TRANSP_AGREG_FATURA_CTE, while null or 4 give null.
     */
    public static EnumConstTipoCtePgtoTransAgreg get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTipoCtePgtoTransAgreg e : values()) {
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
