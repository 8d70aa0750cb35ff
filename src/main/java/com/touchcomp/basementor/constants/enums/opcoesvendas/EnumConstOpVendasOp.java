package com.touchcomp.basementor.constants.enums.opcoesvendas;

/**
 * Options of the sales settings; each constant names its option among the items.
 */
public enum EnumConstOpVendasOp {

    CONCATENAR_OBS_PEDIDO_FATURA_PEDIDO,
    DIVIDIR_EMBALAGENS_AUTOMATICAMENTE_DIVIDIR_PEDIDO,
    UTILIZAR_TABELA_PROMO_QUANTIDADE;
}
