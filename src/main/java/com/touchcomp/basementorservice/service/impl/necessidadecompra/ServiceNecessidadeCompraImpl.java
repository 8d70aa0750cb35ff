package com.touchcomp.basementorservice.service.impl.necessidadecompra;

public class ServiceNecessidadeCompraImpl {
}
