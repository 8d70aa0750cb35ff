package com.touchcomp.basementor.constants.enums.tipoproducao;

public enum EnumConstTipoProducao {
    ;
}
