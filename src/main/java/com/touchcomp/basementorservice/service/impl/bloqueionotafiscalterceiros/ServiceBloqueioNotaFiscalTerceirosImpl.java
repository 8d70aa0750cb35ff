package com.touchcomp.basementorservice.service.impl.bloqueionotafiscalterceiros;

public class ServiceBloqueioNotaFiscalTerceirosImpl {
}
