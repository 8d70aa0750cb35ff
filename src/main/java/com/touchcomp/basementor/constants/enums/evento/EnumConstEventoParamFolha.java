/*
 * Whether a payroll event is an earning (0) or a deduction (1), as a Short.
 */
package com.touchcomp.basementor.constants.enums.evento;

public enum EnumConstEventoParamFolha {

    EVENTO_PROVENTO(0),
    EVENTO_DESCONTO(1);

    private final short value;

    private EnumConstEventoParamFolha(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
