package com.touchcomp.basementorservice.service.impl.modelolancbancario;

public class ServiceModeloLancBancarioImpl {
}
