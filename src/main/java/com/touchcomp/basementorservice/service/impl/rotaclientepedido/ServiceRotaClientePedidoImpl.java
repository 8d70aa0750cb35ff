package com.touchcomp.basementorservice.service.impl.rotaclientepedido;

public class ServiceRotaClientePedidoImpl {
}
