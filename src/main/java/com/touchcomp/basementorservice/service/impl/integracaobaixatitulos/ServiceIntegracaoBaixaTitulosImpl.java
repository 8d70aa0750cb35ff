package com.touchcomp.basementorservice.service.impl.integracaobaixatitulos;

public class ServiceIntegracaoBaixaTitulosImpl {
}
