/*
 * Status codes of a fiscal ticket, read through the public value field: open 0, closed 1.
 */
package com.touchcomp.basementor.constants.enums.ticketfiscal;

public enum EnumConstTicketFiscalStatus {

    ABERTO(0),
    FECHADA(1);

    public final short value;

    private EnumConstTicketFiscalStatus(int value) {
        this.value = (short) value;
    }
}
