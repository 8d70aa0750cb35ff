package com.touchcomp.basementorservice.service.impl.pessoatransporte;

public class ServiceUnidadeFatTransporteImpl {
}
