/*
 * Defines the kinds of a finder's search field. Each constant holds the text value stored for it,
 * and valueOfByValue maps that text back to the constant.
 */
package com.touchcomp.basementor.constants.enums.finder;

/**
 * Kinds of the search fields of a finder (SearchClassField.fieldTypeOpt).
 */
public enum BaseEnumFieldOption {

    NORMAL_FIELD_OPT("NORMAL");

    private final String value;

    private BaseEnumFieldOption(String value) {
        this.value = value;
    }

    /**
     * The match is exact and case-sensitive, so "NORMAL" gives NORMAL_FIELD_OPT while "normal"
     * gives null. Both a null argument and unknown text also return null.
     */
    public static BaseEnumFieldOption valueOfByValue(String value) {
        if (value == null) {
            return null;
        }
        for (BaseEnumFieldOption e : values()) {
            if (e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }
}
