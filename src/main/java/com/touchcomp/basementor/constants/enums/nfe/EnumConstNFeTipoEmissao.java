/*
 * Maps each NF-e emission kind to its tpEmis number, stored as a short and returned by getValue.
 */
package com.touchcomp.basementor.constants.enums.nfe;

/**
 * Kinds of emission of an NF-e (tpEmis).
 */
public enum EnumConstNFeTipoEmissao {

    NORMAL(1),
    CONTIGENCIA_SVCAN(6),
    CONTIGENCIA_SVCRS(7);

    private final short value;

    private EnumConstNFeTipoEmissao(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
