package com.touchcomp.basementor.constants.enums.receitaagronomica;

public enum EnumConstStatusReceitaAgro {
    ;
}
