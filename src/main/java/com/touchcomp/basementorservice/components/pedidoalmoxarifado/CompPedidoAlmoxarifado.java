package com.touchcomp.basementorservice.components.pedidoalmoxarifado;

public class CompPedidoAlmoxarifado {
}
