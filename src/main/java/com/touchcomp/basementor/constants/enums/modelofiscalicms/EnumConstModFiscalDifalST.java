/*
 * Defines how ICMS ST enters the DIFAL, either not included or following the given ST category.
 * Each mode pairs a short code with a label, and get maps a stored code back to its constant.
 */
package com.touchcomp.basementor.constants.enums.modelofiscalicms;

public enum EnumConstModFiscalDifalST {

    TIPO_TRIB_ICMSST_NAO_INC_ICMSST(0, "ICMS ST não incluso"),
    TIPO_TRIB_ICMSST_CAT_INFORMADA(1, "Conforme a categoria de ST informada");

    private final short value;
    private final String descricao;

    private EnumConstModFiscalDifalST(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * get(1) returns TIPO_TRIB_ICMSST_CAT_INFORMADA. Any code other than 0 or 1 returns null, and
     * so does a null argument.
     */
    public static EnumConstModFiscalDifalST get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstModFiscalDifalST e : values()) {
            if (e.value == value.longValue()) {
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
