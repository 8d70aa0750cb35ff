package com.touchcomp.basementor.constants.enums.impostos.icms;

/**
 * Indicator of the recipient's state registration in the NF-e (indIEDest).
 */
public enum EnumConstContrEstadoIcms {

    CONTRIBUINTE(1),
    ISENTO(2),
    NAO_CONTRIBUINTE(9);

    private final short value;

    private EnumConstContrEstadoIcms(int value) {
        this.value = (short) value;
    }

    public short getEnumId() {
        return value;
    }
}
