package com.touchcomp.basementorservice.service.impl.produto;

public class ServiceProdutoImpl {
}
