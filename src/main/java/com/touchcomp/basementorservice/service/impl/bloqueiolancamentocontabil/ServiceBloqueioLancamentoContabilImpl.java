package com.touchcomp.basementorservice.service.impl.bloqueiolancamentocontabil;

public class ServiceBloqueioLancamentoContabilImpl {
}
