package com.touchcomp.basementorservice.service.impl.unidademedida;

public class ServiceUnidadeMedidaImpl {
}
