package com.touchcomp.basementor.constants.enums.indicadorestoquesped;

/**
 * The stock indicator of the SPED Fiscal block K (field IND_EST): whose goods and who holds them.
 */
public enum ConstEnumIndicadorEstoqueSped {

    ESTOQUE_PROPRIO((short) 0),
    ESTOQUE_PROPRIO_EM_TERCEIROS((short) 1),
    ESTOQUE_TERCEIROS((short) 2);

    public final Short value;

    ConstEnumIndicadorEstoqueSped(Short value) {
        this.value = value;
    }
}
