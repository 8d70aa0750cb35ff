/*
 * Direction of a movement, as a Short code: entry is 0 and exit is 1.
 */
package com.touchcomp.basementor.constants.enums.entsaida;

public enum EnumConstEntSaida {

    ENTRADA(0),
    SAIDA(1);

    private final short value;

    private EnumConstEntSaida(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
