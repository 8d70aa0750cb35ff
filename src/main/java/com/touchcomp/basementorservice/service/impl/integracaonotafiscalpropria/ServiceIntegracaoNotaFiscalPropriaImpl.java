package com.touchcomp.basementorservice.service.impl.integracaonotafiscalpropria;

public class ServiceIntegracaoNotaFiscalPropriaImpl {
}
