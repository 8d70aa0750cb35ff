/*
 * Product invoice check choice for a person relationship; CONFERIR carries 1 in its public field.
 */
package com.touchcomp.basementor.constants.enums.relacionamentopessoa;

public enum EnumConstTipoConfNFProduto {

    CONFERIR(1);

    public final short value;

    private EnumConstTipoConfNFProduto(int value) {
        this.value = (short) value;
    }
}
