/*
 * Mode of checking a third-party invoice; only the normal mode, code 0, is declared.
 */
package com.touchcomp.basementor.constants.enums.conferencianfterceiros;

public enum EnumConstModoConferenciaNFTerceiros {

    CONFERENCIA_NORMAL(0);

    private final short value;

    private EnumConstModoConferenciaNFTerceiros(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
