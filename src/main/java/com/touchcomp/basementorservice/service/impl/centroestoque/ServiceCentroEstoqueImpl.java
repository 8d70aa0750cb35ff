package com.touchcomp.basementorservice.service.impl.centroestoque;

public class ServiceCentroEstoqueImpl {
}
