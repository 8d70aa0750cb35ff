package com.touchcomp.basementor.constants.enums.tipoproducaosped;

public enum EnumConstTipoProducaoSped {
    ;
}
