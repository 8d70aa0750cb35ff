package com.touchcomp.basementorservice.service.impl.integracaonotafiscalterceiros;

public class ServiceIntegracaoNotaFiscalTerceirosImpl {
}
