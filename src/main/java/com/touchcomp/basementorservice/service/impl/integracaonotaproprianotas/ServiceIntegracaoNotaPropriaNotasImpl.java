package com.touchcomp.basementorservice.service.impl.integracaonotaproprianotas;

public class ServiceIntegracaoNotaPropriaNotasImpl {
}
