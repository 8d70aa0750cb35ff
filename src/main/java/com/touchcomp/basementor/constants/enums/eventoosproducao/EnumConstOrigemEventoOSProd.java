package com.touchcomp.basementor.constants.enums.eventoosproducao;

public enum EnumConstOrigemEventoOSProd {
    ;
}
