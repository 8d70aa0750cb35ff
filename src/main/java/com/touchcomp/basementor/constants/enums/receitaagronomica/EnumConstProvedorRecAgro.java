package com.touchcomp.basementor.constants.enums.receitaagronomica;

public enum EnumConstProvedorRecAgro {
    ;
}
