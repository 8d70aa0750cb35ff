package com.touchcomp.basementor.constants.enums.celulaprodutiva;

public enum EnumConstCelulaProdTipoCusto {
    ;
}
