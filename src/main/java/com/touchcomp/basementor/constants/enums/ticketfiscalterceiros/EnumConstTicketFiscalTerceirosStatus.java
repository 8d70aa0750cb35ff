package com.touchcomp.basementor.constants.enums.ticketfiscalterceiros;

public enum EnumConstTicketFiscalTerceirosStatus {
    ;
}
