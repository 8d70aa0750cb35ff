package com.touchcomp.basementorservice.service.impl.lancamentoeventocooperado;

public class ServiceLancamentoEventoCooperadoImpl {
}
