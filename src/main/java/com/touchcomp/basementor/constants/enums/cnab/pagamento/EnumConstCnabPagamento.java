/*
 * How a CNAB payment is made: through the bank is 0, cash 1 and other 2; getEnumId returns the
 * code.
 */
package com.touchcomp.basementor.constants.enums.cnab.pagamento;

public enum EnumConstCnabPagamento {

    PAGAMENTO_VIA_BANCO(0),
    PAGAMENTO_DINHEIRO(1),
    PAGAMENTO_OUTROS(2);

    private final short value;

    private EnumConstCnabPagamento(int value) {
        this.value = (short) value;
    }

    public short getEnumId() {
        return value;
    }
}
