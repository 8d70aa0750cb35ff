/*
 * Collection situations coded 1 to 3: discounted, protested and at the registry office, read with
 * getEnumId.
 */
package com.touchcomp.basementor.constants.enums.situacaocobranca;

public enum EnumConstSituacaoCobranca {

    DESCONTADA(1),
    PROTESTADA(2),
    CARTORIO(3);

    private final short value;

    private EnumConstSituacaoCobranca(int value) {
        this.value = (short) value;
    }

    public short getEnumId() {
        return value;
    }
}
