package com.touchcomp.basementorservice.service.impl.ordemservico;

public class ServiceOrdemServicoImpl {
}
