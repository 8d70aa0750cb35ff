package com.touchcomp.basementorvalidator.entities.impl.pedido;

public class ValidPedido {
}
