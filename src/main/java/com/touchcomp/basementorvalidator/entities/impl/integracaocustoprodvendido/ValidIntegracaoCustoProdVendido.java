package com.touchcomp.basementorvalidator.entities.impl.integracaocustoprodvendido;

public class ValidIntegracaoCustoProdVendido {
}
