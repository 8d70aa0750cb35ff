/*
 * Defines whether the DIFAL uses a single or a double calculation base. Each constant pairs a
 * short code with a label, and get maps a stored code back to its constant.
 */
package com.touchcomp.basementor.constants.enums.modelofiscalicms;

public enum EnumConstTipoBaseCalculoDifal {

    BASE_CALCULO_NORMAL(0, "Base de cálculo única"),
    BASE_CALCULO_DUPLA(1, "Base de cálculo dupla");

    private final short value;
    private final String descricao;

    private EnumConstTipoBaseCalculoDifal(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * get(1) returns BASE_CALCULO_DUPLA. Any code other than 0 or 1 returns null, and so does a
     * null argument.
     */
    public static EnumConstTipoBaseCalculoDifal get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTipoBaseCalculoDifal e : values()) {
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
