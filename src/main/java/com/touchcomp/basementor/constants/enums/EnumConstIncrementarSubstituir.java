/*
 * How a value is changed, stored as a Short: add is 0, subtract is 1 and replace is 2.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumConstIncrementarSubstituir {

    INCREMENTAR(0),
    DECREMENTAR(1),
    SUBSTITUIR(2);

    private final short value;

    private EnumConstIncrementarSubstituir(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }

    /**
     * Widens the Short and compares it with each code; a null input or a code with no match, such
     * as 5, gives null.
     */
    public static EnumConstIncrementarSubstituir get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstIncrementarSubstituir e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }
}
