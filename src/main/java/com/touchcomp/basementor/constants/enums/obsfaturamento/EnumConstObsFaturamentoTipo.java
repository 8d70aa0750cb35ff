/*
 * Kinds of billing note, normal as 0 and dynamic as 1, each returned as a short by getValue.
 */
package com.touchcomp.basementor.constants.enums.obsfaturamento;

public enum EnumConstObsFaturamentoTipo {

    OBS_NORMAL(0),
    OBS_DINAMICA(1);

    private final short value;

    private EnumConstObsFaturamentoTipo(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
