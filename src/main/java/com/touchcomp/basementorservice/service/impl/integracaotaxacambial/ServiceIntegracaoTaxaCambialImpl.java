package com.touchcomp.basementorservice.service.impl.integracaotaxacambial;

public class ServiceIntegracaoTaxaCambialImpl {
}
