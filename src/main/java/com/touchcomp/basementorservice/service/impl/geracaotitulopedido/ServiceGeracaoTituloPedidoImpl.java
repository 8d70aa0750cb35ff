package com.touchcomp.basementorservice.service.impl.geracaotitulopedido;

public class ServiceGeracaoTituloPedidoImpl {
}
