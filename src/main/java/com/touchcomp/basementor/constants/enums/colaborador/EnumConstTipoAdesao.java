package com.touchcomp.basementor.constants.enums.colaborador;

public enum EnumConstTipoAdesao {
    ;
}
