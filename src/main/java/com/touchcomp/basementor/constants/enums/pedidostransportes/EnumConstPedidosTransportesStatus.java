/*
 * Transport order status: open 0, closed 1, cancelled 2, reachable only through the public value
 * field.
 */
package com.touchcomp.basementor.constants.enums.pedidostransportes;

public enum EnumConstPedidosTransportesStatus {

    ABERTO(0),
    FECHADA(1),
    CANCELADO(2);

    public final short value;

    private EnumConstPedidosTransportesStatus(int value) {
        this.value = (short) value;
    }
}
