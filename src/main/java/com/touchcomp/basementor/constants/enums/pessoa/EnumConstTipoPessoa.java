/*
 * Primary person as 0 and secondary as 1; the code is both a public field and the result of
 * getEnumId.
 */
package com.touchcomp.basementor.constants.enums.pessoa;

public enum EnumConstTipoPessoa {

    PESSOA_PRIMARIA(0),
    PESSOA_SECUNDARIA(1);

    public final short value;

    private EnumConstTipoPessoa(int value) {
        this.value = (short) value;
    }

    public short getEnumId() {
        return value;
    }
}
