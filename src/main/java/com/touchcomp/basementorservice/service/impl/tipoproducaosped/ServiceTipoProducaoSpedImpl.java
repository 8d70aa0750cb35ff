package com.touchcomp.basementorservice.service.impl.tipoproducaosped;

public class ServiceTipoProducaoSpedImpl {
}
