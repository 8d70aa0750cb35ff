package com.touchcomp.basementor.constants.enums.opcoesfaturamento;

public enum EnumConstOpFatResEstoquePed {
    ;
}
