package com.touchcomp.basementor.constants.enums.pessoa;

public enum EnumConstPessoa {
    ;
}
