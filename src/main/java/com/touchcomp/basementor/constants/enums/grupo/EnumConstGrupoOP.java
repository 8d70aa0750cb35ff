package com.touchcomp.basementor.constants.enums.grupo;

/**
 * Options of a user group; each constant names its option among the group's items.
 */
public enum EnumConstGrupoOP {

    ALTERAR_LIMITE_FINANCEIRO_CLIENTE,
    BLOQUEAR_ALT_CAT_PESSOA_CLIENTE;
}
