/*
 * Three PIS treatments of an RPS model, coded 0 to 2. The code is read through getValue.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoPISModeloRPS {

    TIPO_PIS_ST(0),
    TIPO_SEM_PIS_NORMAL(1),
    TIPO_PIS_NAO_CALCULAR(2);

    private final short value;

    private EnumConstTipoPISModeloRPS(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
