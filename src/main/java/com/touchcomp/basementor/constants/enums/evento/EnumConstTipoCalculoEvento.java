package com.touchcomp.basementor.constants.enums.evento;

public enum EnumConstTipoCalculoEvento {
    ;
}
