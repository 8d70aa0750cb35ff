package com.touchcomp.basementorservice.service.impl.apuracaovalorescooperados;

public class ServiceApuracaoValoresCooperadosImpl {
}
