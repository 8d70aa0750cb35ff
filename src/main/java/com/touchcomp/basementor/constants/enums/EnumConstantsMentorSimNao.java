/*
 * Turns a stored yes/no code back into a constant; get accepts any object and matches it by its
 * text form.
 */
package com.touchcomp.basementor.constants.enums;

/**
 * Yes/no flags stored as a short: SIM is 1 and NAO is 0.
 */
public enum EnumConstantsMentorSimNao {

    SIM(1),
    NAO(0);

    public final short value;

    private EnumConstantsMentorSimNao(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }

    public Integer getValueInt() {
        return Integer.valueOf(value);
    }

    public short getEnumId() {
        return value;
    }

    /**
     * Compares String.valueOf of each code with that of the argument, so Short 1, Integer 1, Long
     * 1 and the text "1" all give SIM, while "01", true or 2 give null.
     */
    public static EnumConstantsMentorSimNao get(Object value) {
        if (value == null) {
            return null;
        }
        for (EnumConstantsMentorSimNao e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }
}
