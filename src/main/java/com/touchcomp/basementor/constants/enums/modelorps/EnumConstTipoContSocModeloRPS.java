/*
 * Three social-contribution treatments of an RPS model, coded 0 to 2. The code is read through
 * getValue.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoContSocModeloRPS {

    TIPO_CONT_SOC_CALCULAR(0),
    TIPO_CONT_SOC_NAO_CALCULAR(1),
    TIPO_CONT_SOC_HABILITAR(2);

    private final short value;

    private EnumConstTipoContSocModeloRPS(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
