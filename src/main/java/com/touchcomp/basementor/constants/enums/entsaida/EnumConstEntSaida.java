package com.touchcomp.basementor.constants.enums.entsaida;

public enum EnumConstEntSaida {
    ;
}
