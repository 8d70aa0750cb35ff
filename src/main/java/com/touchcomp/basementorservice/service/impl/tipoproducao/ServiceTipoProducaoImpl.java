package com.touchcomp.basementorservice.service.impl.tipoproducao;

public class ServiceTipoProducaoImpl {
}
