package com.touchcomp.basementorservice.service.impl.lotefabricacao;

public class ServiceLoteFabricacaoImpl {
}
