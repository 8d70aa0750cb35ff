package com.touchcomp.basementorservice.helpers.impl.pedido;

public class HelperPedido {
}
