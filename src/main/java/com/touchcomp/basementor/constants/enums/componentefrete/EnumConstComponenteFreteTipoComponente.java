package com.touchcomp.basementor.constants.enums.componentefrete;

public enum EnumConstComponenteFreteTipoComponente {
    ;
}
