/*
 * Accounting balance kind: normal as 0 or closing as 1, returned as a short by getValue.
 */
package com.touchcomp.basementor.constants.enums.saldocontabil;

public enum EnumConstantsTipoSaldoNormEnc {

    TIPO_SALDO_NORMAL(0),
    TIPO_SALDO_ENCERRAMENTO(1);

    private final short value;

    private EnumConstantsTipoSaldoNormEnc(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
