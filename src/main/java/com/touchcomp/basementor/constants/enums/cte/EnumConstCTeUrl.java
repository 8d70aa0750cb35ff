/*
 * Kind of CT-e URL; only the tax authority's URL, code 0, is declared.
 */
package com.touchcomp.basementor.constants.enums.cte;

public enum EnumConstCTeUrl {

    TIPO_URL_SEFAZ(0);

    private final short value;

    private EnumConstCTeUrl(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
