/*
 * Page orientation for printing a CT-e: portrait is 1 and landscape 2, and no code is 0.
 */
package com.touchcomp.basementor.constants.enums.cte;

public enum EnumConstFormatoImpressaoCTe {

    FORMATO_RETRATO(1),
    FORMATO_PAISAGEM(2);

    private final short value;

    private EnumConstFormatoImpressaoCTe(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
