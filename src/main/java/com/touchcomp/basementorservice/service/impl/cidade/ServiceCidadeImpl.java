package com.touchcomp.basementorservice.service.impl.cidade;

public class ServiceCidadeImpl {
}
