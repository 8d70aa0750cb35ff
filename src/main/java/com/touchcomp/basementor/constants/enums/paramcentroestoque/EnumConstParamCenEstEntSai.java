/*
 * Stock centre parameter direction: entry 0, exit 1 or both 2, read from the public value field.
 */
package com.touchcomp.basementor.constants.enums.paramcentroestoque;

public enum EnumConstParamCenEstEntSai {

    ENTRADA(0),
    SAIDA(1),
    AMBOS(2);

    public final short value;

    private EnumConstParamCenEstEntSai(int value) {
        this.value = (short) value;
    }
}
