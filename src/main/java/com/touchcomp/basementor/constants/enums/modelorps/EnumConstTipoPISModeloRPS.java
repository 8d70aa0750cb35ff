package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoPISModeloRPS {
    ;
}
