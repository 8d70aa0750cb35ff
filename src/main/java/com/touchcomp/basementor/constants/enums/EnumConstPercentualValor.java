/*
 * Whether an amount is a fixed value (0) or a percentage (1), stored as a Short.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumConstPercentualValor {

    VALOR(0),
    PERCENTUAL(1);

    private final short value;

    private EnumConstPercentualValor(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }

    /**
     * Reverse lookup from the stored Short; null, or any code other than 0 and 1, returns null.
     */
    public static EnumConstPercentualValor get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstPercentualValor e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }
}
