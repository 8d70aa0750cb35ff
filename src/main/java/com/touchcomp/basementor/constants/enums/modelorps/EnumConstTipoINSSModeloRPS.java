/*
 * Four INSS treatments of an RPS model, from withheld to not withheld, coded 0 to 3.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoINSSModeloRPS {

    TIPO_INSS_RETIDO(0),
    TIPO_INSS_NAO_CALCULAR(1),
    TIPO_INSS_HABILITAR(2),
    TIPO_INSS_NAO_RETIDO(3);

    private final short value;

    private EnumConstTipoINSSModeloRPS(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
