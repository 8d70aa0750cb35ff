/*
 * Filter for stock centers by availability, as Short codes: all centers is 0 and only available
 * ones is 1.
 */
package com.touchcomp.basementor.constants.enums.centroestoque;

public enum EnumConstCentroEstDisponibilidade {

    DISPON_TIPO_CENTRO_EST_TODOS(0),
    DISPON_TIPO_CENTRO_EST_DISPONIVEL(1);

    private final short value;

    private EnumConstCentroEstDisponibilidade(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
