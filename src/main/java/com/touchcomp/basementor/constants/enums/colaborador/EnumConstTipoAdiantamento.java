/*
 * How an employee's advance is set, read through getEnumId: by percentage (0) or by value (1).
 */
package com.touchcomp.basementor.constants.enums.colaborador;

public enum EnumConstTipoAdiantamento {

    ADIANTAMENTO_POR_PERCENTUAL(0),
    ADIANTAMENTO_POR_VALOR(1);

    private final short value;

    private EnumConstTipoAdiantamento(int value) {
        this.value = (short) value;
    }

    public short getEnumId() {
        return value;
    }
}
