package com.touchcomp.basementorservice.service.impl.statuslotefabricacao;

public class ServiceStatusLoteFabricacaoImpl {
}
