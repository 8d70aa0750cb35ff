/*
 * Debit or credit for a managerial accounting entry, coded 0 and 1 and read through getValue.
 */
package com.touchcomp.basementor.constants.enums.lancamentogerencial;

public enum EnumLancamentoCTBGerencial {

    DEBITO(0),
    CREDITO(1);

    private final short value;

    private EnumLancamentoCTBGerencial(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
