package com.touchcomp.basementorservice.service.impl.produtossimilares;

public class ServiceProdutosSimilaresImpl {
}
