package com.touchcomp.basementor.constants.enums.pedido;

public enum EnumValidacaoPedido {
    ;
}
