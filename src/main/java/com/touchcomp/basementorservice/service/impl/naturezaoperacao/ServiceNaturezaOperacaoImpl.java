package com.touchcomp.basementorservice.service.impl.naturezaoperacao;

public class ServiceNaturezaOperacaoImpl {
}
