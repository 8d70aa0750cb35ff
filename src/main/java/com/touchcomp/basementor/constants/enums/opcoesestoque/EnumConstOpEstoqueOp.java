package com.touchcomp.basementor.constants.enums.opcoesestoque;

/**
 * Options of the stock settings; each constant names its option among the items.
 */
public enum EnumConstOpEstoqueOp {

    CRIAR_AUT_NOVO_PEDIDO_ALM_ESTOQUE_DISPONIVEL,
    PERMITIR_VISUALIZAR_PED_ALMOX_OUTRA_EMP,
    VERIFICAR_ACESSO_CENTRO_EST_GRUPO_USUARIO_CONSULTAR_PRECOS;
}
