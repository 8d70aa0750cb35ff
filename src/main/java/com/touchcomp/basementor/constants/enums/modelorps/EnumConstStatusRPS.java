/*
 * Names the single RPS status, RPS_NORMAL, whose short code 1 is returned by getValue.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstStatusRPS {

    RPS_NORMAL(1);

    private final short value;

    private EnumConstStatusRPS(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
