package com.touchcomp.basementorservice.service.impl.integracaonotaterceirosnotas;

public class ServiceIntegracaoNotaTerceirosNotasImpl {
}
