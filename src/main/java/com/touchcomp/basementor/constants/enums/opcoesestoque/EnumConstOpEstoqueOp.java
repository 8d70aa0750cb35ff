package com.touchcomp.basementor.constants.enums.opcoesestoque;

public enum EnumConstOpEstoqueOp {
    ;
}
