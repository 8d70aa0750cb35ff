/*
 * Kind of adherence for an employee, read through getEnumId: reduction is 0 and suspension is 1.
 */
package com.touchcomp.basementor.constants.enums.colaborador;

public enum EnumConstTipoAdesao {

    ADESAO_REDUCAO(0),
    ADESAO_SUSPENSAO(1);

    private final short value;

    private EnumConstTipoAdesao(int value) {
        this.value = (short) value;
    }

    public short getEnumId() {
        return value;
    }
}
