package com.touchcomp.basementor.constants.enums.fasecomercial;

public enum EnumConstStatusFaseComercial {
    ;
}
