package com.touchcomp.basementor.constants.enums.controlepatchversao;

public enum EnumConstMaturidade {
    ;
}
