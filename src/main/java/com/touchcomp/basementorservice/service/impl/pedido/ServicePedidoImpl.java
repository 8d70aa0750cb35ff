package com.touchcomp.basementorservice.service.impl.pedido;

public class ServicePedidoImpl {
}
