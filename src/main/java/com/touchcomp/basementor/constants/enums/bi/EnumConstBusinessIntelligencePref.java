/*
 * Scope of a BI preference, stored as a Short: global is 0 and per user is 1.
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntelligencePref {

    PREF_GLOBAL(0),
    PREF_POR_USUARIO(1);

    private final short value;

    private EnumConstBusinessIntelligencePref(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
