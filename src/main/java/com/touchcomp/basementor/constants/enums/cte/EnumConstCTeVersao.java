package com.touchcomp.basementor.constants.enums.cte;

public enum EnumConstCTeVersao {
    ;
}
