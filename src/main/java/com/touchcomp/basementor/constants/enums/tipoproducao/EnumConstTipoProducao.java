/*
 * Kinds of production output with their short codes: production 0, leftover 1, scrap 2; get turns
 * a stored code back into a constant.
 */
package com.touchcomp.basementor.constants.enums.tipoproducao;

public enum EnumConstTipoProducao {

    PRODUCAO(0),
    SOBRA(1),
    REFUGO(2);

    private final short value;

    private EnumConstTipoProducao(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }

    /**
     * Returns null for a null code or a code with no constant, such as 3; both sides widen to
     * long, so 2 finds REFUGO.
     */
    public static EnumConstTipoProducao get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTipoProducao e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }

    public boolean isRefugoSobra() {
        return this == SOBRA || this == REFUGO;
    }
}
