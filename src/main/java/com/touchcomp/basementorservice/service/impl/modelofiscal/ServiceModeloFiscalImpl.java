package com.touchcomp.basementorservice.service.impl.modelofiscal;

public class ServiceModeloFiscalImpl {
}
