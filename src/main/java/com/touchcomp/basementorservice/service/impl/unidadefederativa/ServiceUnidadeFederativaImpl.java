package com.touchcomp.basementorservice.service.impl.unidadefederativa;

public class ServiceUnidadeFederativaImpl {
}
