package com.touchcomp.basementorservice.service.impl.preeventooslinhaproducao;

public class ServicePreEventoOsLinhaProducaoImpl {
}
