/*
 * How a BI extra-data value is supplied, stored as a Short: an entered value is 0 and a predefined
 * value is 1.
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntelligenceTipoInfValor {

    TIPO_DADO_ADICIONAL_VLR_INFORMADO(0),
    TIPO_DADO_ADICIONAL_VLR_PRE_DEF(1);

    private final short value;

    private EnumConstBusinessIntelligenceTipoInfValor(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
