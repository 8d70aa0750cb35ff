package com.touchcomp.basementorservice.service.impl.embalagemproducaoos;

public class ServiceEmbalagemProducaoOSImpl {
}
