/*
 * How a payroll event's averages are taken: by reference (1) or by value (2); no code is 0.
 */
package com.touchcomp.basementor.constants.enums.evento;

public enum EnumConstEventoMedias {

    MEDIA_REFERENCIA(1),
    MEDIA_VALOR(2);

    private final short value;

    private EnumConstEventoMedias(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
