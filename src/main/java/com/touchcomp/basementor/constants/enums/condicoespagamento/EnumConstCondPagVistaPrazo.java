/*
 * Kind of payment condition, as a Short code: cash is 0 and credit terms are 1.
 */
package com.touchcomp.basementor.constants.enums.condicoespagamento;

public enum EnumConstCondPagVistaPrazo {

    PAGAMENTO_A_VISTA(0),
    PAGAMENTO_A_PRAZO(1);

    private final short value;

    private EnumConstCondPagVistaPrazo(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
