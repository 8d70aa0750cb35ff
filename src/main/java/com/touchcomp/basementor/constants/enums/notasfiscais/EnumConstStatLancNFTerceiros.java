/*
 * Status of a third-party invoice entry; its single constant carries the number 1 as a short.
 */
package com.touchcomp.basementor.constants.enums.notasfiscais;

public enum EnumConstStatLancNFTerceiros {

    STAT_INTER_DOWNLOAD_COMPLETO(1);

    private final short value;

    private EnumConstStatLancNFTerceiros(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
