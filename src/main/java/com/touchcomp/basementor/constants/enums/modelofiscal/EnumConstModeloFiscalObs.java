/*
 * Defines whether an observation of a fiscal model comes from the model or from the product, coded
 * 0 and 1.
 */
package com.touchcomp.basementor.constants.enums.modelofiscal;

public enum EnumConstModeloFiscalObs {

    TIPO_OBS_MODELO(0),
    TIPO_OBS_PRODUTO(1);

    private final short value;

    private EnumConstModeloFiscalObs(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
