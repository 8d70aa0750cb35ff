package com.touchcomp.basementorservice.service.impl.unidadefatcliente;

public class ServiceUnidadeFatClienteImpl {
}
