package com.touchcomp.basementor.constants.enums.touch;

public enum EnumConstTipoHoraRelTouch {
    ;
}
