/*
 * Gives its code either as a short or, through getValueInt, as a boxed Integer.
 */
package com.touchcomp.basementor.constants.enums;

/**
 * Marks of a chart-of-accounts entry: synthetic (0) or analytic (1).
 */
public enum EnumConstSinteticoAnalitico {

    SINTETICO(0),
    ANALITICO(1);

    private final short value;

    private EnumConstSinteticoAnalitico(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }

    /**
     * Integer.valueOf widens the short, so ANALITICO gives 1.
     */
    public Integer getValueInt() {
        return Integer.valueOf(value);
    }
}
