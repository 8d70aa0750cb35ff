/*
 * Maps the one object status, active, to the short code 1 that getValue returns.
 */
package com.touchcomp.basementor.constants.enums.statusobjeto;

public enum EnumConstStatusObjeto {

    ATIVO(1);

    private final short value;

    private EnumConstStatusObjeto(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
