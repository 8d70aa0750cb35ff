package com.touchcomp.basementorservice.service.impl.grupodesituacoes;

public class ServiceGrupoDeSituacoesImpl {
}
