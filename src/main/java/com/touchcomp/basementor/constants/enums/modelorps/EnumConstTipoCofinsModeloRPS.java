/*
 * Three COFINS treatments of an RPS model, coded 0 to 2. The code is read through getValue.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoCofinsModeloRPS {

    TIPO_COFINS_ST(0),
    TIPO_SEM_COFINS_NORMAL(1),
    TIPO_COFINS_NAO_CALCULAR(2);

    private final short value;

    private EnumConstTipoCofinsModeloRPS(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
