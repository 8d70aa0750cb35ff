package com.touchcomp.basementor.constants.enums.baixatitulo;

public enum EnumConstTipoBaixaTitulos {
    ;
}
