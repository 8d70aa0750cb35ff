package com.touchcomp.basementorservice.service.impl.naturezarequisicao;

public class ServiceNaturezaRequisicaoImpl {
}
