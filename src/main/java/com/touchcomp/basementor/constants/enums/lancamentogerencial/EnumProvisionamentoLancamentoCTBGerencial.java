/*
 * Realized or provisioned state of a managerial entry, coded 0 and 1 and read through getValue.
 */
package com.touchcomp.basementor.constants.enums.lancamentogerencial;

public enum EnumProvisionamentoLancamentoCTBGerencial {

    REALIZADO(0),
    PROVISAO(1);

    private final short value;

    private EnumProvisionamentoLancamentoCTBGerencial(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
