package com.touchcomp.basementor.constants.enums.pedido;

/**
 * Steps of an order at which it is validated.
 */
public enum EnumValidacaoPedido {

    PEDIDO,
    LIBERACAO_PEDIDOS,
    SITUACAO_PEDIDOS,
    EXPEDICAO,
    SAIDA_NOTAS,
    FATURAMENTO;
}
