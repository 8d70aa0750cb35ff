package com.touchcomp.basementor.constants.enums.opcoespcp;

/**
 * Options of the production planning settings; each constant names its option among the items.
 */
public enum EnumConstOpcoesPCPOP {

    DESCONTAR_HORA_REPOUSO_APONTAMENTO,
    NAO_PERMITIR_NOVO_APONTAMENTO_ANTERIOR_ABERTO,
    PERMITIR_APONT_PROD_CONJ_PROD_PRINCIPAL,
    PERMITIR_EDITAR_DATA_HORA_APONTAMENTO,
    RESPEITAR_EMPRESA_OS_APONTAMENTO;
}
