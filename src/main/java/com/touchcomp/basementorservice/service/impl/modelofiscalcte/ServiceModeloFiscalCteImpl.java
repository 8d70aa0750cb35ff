package com.touchcomp.basementorservice.service.impl.modelofiscalcte;

public class ServiceModeloFiscalCteImpl {
}
