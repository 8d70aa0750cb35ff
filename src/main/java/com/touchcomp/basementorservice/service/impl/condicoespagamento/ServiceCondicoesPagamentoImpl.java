package com.touchcomp.basementorservice.service.impl.condicoespagamento;

public class ServiceCondicoesPagamentoImpl {
}
