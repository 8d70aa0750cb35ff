package com.touchcomp.basementorservice.service.impl.centrocusto;

public class ServiceCentroCustoImpl {
}
