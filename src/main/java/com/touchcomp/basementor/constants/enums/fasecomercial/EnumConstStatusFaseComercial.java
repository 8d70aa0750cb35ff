/*
 * Names the single status of a commercial phase, ANDAMENTO, whose short code 0 is returned by
 * getValue.
 */
package com.touchcomp.basementor.constants.enums.fasecomercial;

public enum EnumConstStatusFaseComercial {

    ANDAMENTO(0);

    private final short value;

    private EnumConstStatusFaseComercial(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
