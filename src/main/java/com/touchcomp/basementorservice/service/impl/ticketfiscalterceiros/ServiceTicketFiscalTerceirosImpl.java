package com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros;

public class ServiceTicketFiscalTerceirosImpl {
}
