/*
 * Touch system kinds with their short codes; the desktop Mentor system is the only one, with code
 * 0.
 */
package com.touchcomp.basementor.constants.enums.tiposistemastouch;

public enum EnumConstTipoSistemasTouch {

    MENTOR_DESKTOP(0);

    private final short value;

    private EnumConstTipoSistemasTouch(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
