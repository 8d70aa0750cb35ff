package com.touchcomp.basementor.constants.enums.analisecustoprod;

public enum EnumAnaCustoTipoProcDevolucoes {
    ;
}
