/*
 * Online or offline accounting integration, coded 0 and 1. The code is read through getValue.
 */
package com.touchcomp.basementor.constants.enums.lancamentocontabil;

public enum ConstEnumIntegTipoIntegContabil {

    INTEGRAR_ONLINE(0),
    INTEGRAR_OFFLINE(1);

    private final short value;

    private ConstEnumIntegTipoIntegContabil(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
