/*
 * Purchase order status codes: 0 open, 1 closed, 2 cancelled. The value is a public field and is
 * also returned by getValue.
 */
package com.touchcomp.basementor.constants.enums.ordemcompra;

public enum EnumConstOrdemCompraStatus {

    ABERTO(0),
    FECHADA(1),
    CANCELADO(2);

    public final short value;

    private EnumConstOrdemCompraStatus(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
