package com.touchcomp.basementorservice.service.impl.ticketfiscal;

public class ServiceTicketFiscalExportacaoImpl {
}
