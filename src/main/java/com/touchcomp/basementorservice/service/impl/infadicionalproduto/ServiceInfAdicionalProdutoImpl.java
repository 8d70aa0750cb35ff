package com.touchcomp.basementorservice.service.impl.infadicionalproduto;

public class ServiceInfAdicionalProdutoImpl {
}
