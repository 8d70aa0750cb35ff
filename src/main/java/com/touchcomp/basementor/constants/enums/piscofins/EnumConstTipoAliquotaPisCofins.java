/*
 * PIS/COFINS rate kinds; only the informed rate, coded 1, is defined and returned as a short.
 */
package com.touchcomp.basementor.constants.enums.piscofins;

public enum EnumConstTipoAliquotaPisCofins {

    ALIQUOTA_INFORMADA(1);

    private final short value;

    private EnumConstTipoAliquotaPisCofins(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
