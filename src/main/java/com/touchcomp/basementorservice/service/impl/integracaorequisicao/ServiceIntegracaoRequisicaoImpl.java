package com.touchcomp.basementorservice.service.impl.integracaorequisicao;

public class ServiceIntegracaoRequisicaoImpl {
}
