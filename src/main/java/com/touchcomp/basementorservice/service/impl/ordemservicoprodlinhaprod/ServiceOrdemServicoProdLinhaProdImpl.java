package com.touchcomp.basementorservice.service.impl.ordemservicoprodlinhaprod;

public class ServiceOrdemServicoProdLinhaProdImpl {
}
