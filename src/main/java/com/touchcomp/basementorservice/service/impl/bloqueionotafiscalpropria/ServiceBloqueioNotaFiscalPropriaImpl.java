package com.touchcomp.basementorservice.service.impl.bloqueionotafiscalpropria;

public class ServiceBloqueioNotaFiscalPropriaImpl {
}
