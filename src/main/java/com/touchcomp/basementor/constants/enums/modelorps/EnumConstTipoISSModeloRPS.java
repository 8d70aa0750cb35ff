/*
 * Five ISS treatments of an RPS model, from withheld to not calculated, coded 0 to 4. The code is
 * read through getValue.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoISSModeloRPS {

    TIPO_ISS_RETIDO(0),
    TIPO_ISS_NORMAL(1),
    TIPO_ISS_HABILITAR_CAMPOS(2),
    TIPO_ISS_EXIBIR_ALIQ_BC_NAO_CALC(3),
    TIPO_ISS_NAO_CALCULAR(4);

    private final short value;

    private EnumConstTipoISSModeloRPS(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
