package com.touchcomp.basementorservice.service.impl.consumoativo;

public class ServiceConsumoAtivoImpl {
}
