package com.touchcomp.basementorservice.service.impl.produtofaturamentorps;

public class ServiceProdutoFaturamentoRPSImpl {
}
