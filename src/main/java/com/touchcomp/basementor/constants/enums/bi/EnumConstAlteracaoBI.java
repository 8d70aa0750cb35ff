/*
 * Kinds of BI change, new, simple or complex, with no stored code.
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstAlteracaoBI {

    TIPO_CRIACAO_NOVO_BI,
    TIPO_ALTERACOES_SIMPLES,
    TIPO_ALTERACOES_COMPLEXAS;
}
