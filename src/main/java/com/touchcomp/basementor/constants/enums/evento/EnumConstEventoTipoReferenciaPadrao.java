/*
 * Default reference of an event: a value (0), or the days and hours of the work shift (1).
 */
package com.touchcomp.basementor.constants.enums.evento;

public enum EnumConstEventoTipoReferenciaPadrao {

    REFERENCIA_VALOR(0),
    REFERENCIA_DIAS_HORA_JORNADA(1);

    private final short value;

    private EnumConstEventoTipoReferenciaPadrao(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
