package com.touchcomp.basementor.constants.enums.grupo;

public enum EnumConstGrupoOP {
    ;
}
