/*
 * Service order status codes: open as 0, closed as 1 and cancelled as 2, each stored as a short.
 */
package com.touchcomp.basementor.constants.enums.ordemservico;

public enum EnumConstStatusOrdemServico {

    ABERTO(0),
    FECHADA(1),
    CANCELADO(2);

    private final short value;

    private EnumConstStatusOrdemServico(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
