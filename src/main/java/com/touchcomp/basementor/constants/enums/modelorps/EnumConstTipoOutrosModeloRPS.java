/*
 * Three treatments of other retentions in an RPS model, coded 0 to 2. The code is read through
 * getValue.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoOutrosModeloRPS {

    TIPO_OUTROS_CALCULAR(0),
    TIPO_OUTROS_NAO_CALCULAR(1),
    TIPO_OUTROS_HABILITAR(2);

    private final short value;

    private EnumConstTipoOutrosModeloRPS(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
