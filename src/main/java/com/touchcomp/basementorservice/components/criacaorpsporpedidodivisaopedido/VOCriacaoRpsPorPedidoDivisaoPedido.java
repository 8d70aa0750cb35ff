package com.touchcomp.basementorservice.components.criacaorpsporpedidodivisaopedido;

public class VOCriacaoRpsPorPedidoDivisaoPedido {
    public static class ParametrosItens {
    }
    public static class ParametrosItensPedido {
    }
}
