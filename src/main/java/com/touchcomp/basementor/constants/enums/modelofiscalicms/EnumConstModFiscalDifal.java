/*
 * Three DIFAL modes for an ICMS fiscal model: don't calculate, rate only, or calculate. They are
 * coded 0 to 2.
 */
package com.touchcomp.basementor.constants.enums.modelofiscalicms;

public enum EnumConstModFiscalDifal {

    TIPO_DIFAL_NAO_CALCULAR(0),
    TIPO_DIFAL_SOMENTE_ALIQUOTA(1),
    TIPO_DIFAL_CALCULAR(2);

    private final short value;

    private EnumConstModFiscalDifal(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
