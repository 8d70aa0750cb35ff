/*
 * Hour kinds with short codes: productive hours 0, other hours 1, returned by getValue.
 */
package com.touchcomp.basementor.constants.enums.touch;

public enum EnumConstTipoHoraRelTouch {

    TIPO_HORA_PRODUTIVA(0),
    TIPO_HORA_OUTROS(1);

    private final short value;

    private EnumConstTipoHoraRelTouch(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
