package com.touchcomp.basementorservice.components.integracaocustoprodvendido;

public class CompIntegracaoCustoProdutoVendido {
}
