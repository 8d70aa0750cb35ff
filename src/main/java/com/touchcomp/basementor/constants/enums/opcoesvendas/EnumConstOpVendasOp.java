package com.touchcomp.basementor.constants.enums.opcoesvendas;

public enum EnumConstOpVendasOp {
    ;
}
