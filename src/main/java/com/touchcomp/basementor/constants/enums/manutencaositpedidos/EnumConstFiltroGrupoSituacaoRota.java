package com.touchcomp.basementor.constants.enums.manutencaositpedidos;

public enum EnumConstFiltroGrupoSituacaoRota {
    ;
}
