package com.touchcomp.basementorservice.service.impl.tipomodal;

public class ServiceTipoModalImpl {
}
