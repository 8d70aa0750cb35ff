package com.touchcomp.basementorservice.service.impl.apuracidadeestoque;

public class ServiceApuracidadeEstoqueImpl {
}
