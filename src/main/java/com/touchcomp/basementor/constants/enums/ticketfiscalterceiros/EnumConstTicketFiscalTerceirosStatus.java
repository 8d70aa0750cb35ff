/*
 * Status codes of a third-party fiscal ticket, read through the public value field: open 0, closed
 * 1.
 */
package com.touchcomp.basementor.constants.enums.ticketfiscalterceiros;

public enum EnumConstTicketFiscalTerceirosStatus {

    ABERTO(0),
    FECHADA(1);

    public final short value;

    private EnumConstTicketFiscalTerceirosStatus(int value) {
        this.value = (short) value;
    }
}
