package com.touchcomp.basementorservice.service.impl.encerramentocontabil;

public class ServiceEncerramentoContabilPorCentroResultadoImpl {
}
