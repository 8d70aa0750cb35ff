/*
 * Ownership of a stock center, read through getValue as a Short: own is 0 and third-party is 1.
 */
package com.touchcomp.basementor.constants.enums.centroestoque;

public enum EnumConstCentroEstTipoPropTerc {

    TIPO_CENTRO_ESTOQUE_PROPRIO(0),
    TIPO_CENTRO_ESTOQUE_TERCEIROS(1);

    private final short value;

    private EnumConstCentroEstTipoPropTerc(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
