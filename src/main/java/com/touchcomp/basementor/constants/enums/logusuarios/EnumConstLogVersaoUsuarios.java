/*
 * Chooses between the old and current user-log versions. It stores no code, only a label, which
 * toString returns.
 */
package com.touchcomp.basementor.constants.enums.logusuarios;

public enum EnumConstLogVersaoUsuarios {

    VERSAO_ANTIGA("Logs da versão antiga"),
    VERSAO_ATUAL("Logs da versão atual");

    private final String descricao;

    private EnumConstLogVersaoUsuarios(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
