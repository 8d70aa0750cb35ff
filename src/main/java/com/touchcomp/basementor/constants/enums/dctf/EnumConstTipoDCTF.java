/*
 * Tax kind on a DCTF; only COFINS, code 0, is declared.
 */
package com.touchcomp.basementor.constants.enums.dctf;

public enum EnumConstTipoDCTF {

    COFINS(0);

    private final short value;

    private EnumConstTipoDCTF(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
