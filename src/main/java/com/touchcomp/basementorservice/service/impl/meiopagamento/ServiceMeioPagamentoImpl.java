package com.touchcomp.basementorservice.service.impl.meiopagamento;

public class ServiceMeioPagamentoImpl {
}
