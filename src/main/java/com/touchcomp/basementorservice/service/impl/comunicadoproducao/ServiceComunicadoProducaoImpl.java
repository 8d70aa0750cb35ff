package com.touchcomp.basementorservice.service.impl.comunicadoproducao;

public class ServiceComunicadoProducaoImpl {
}
