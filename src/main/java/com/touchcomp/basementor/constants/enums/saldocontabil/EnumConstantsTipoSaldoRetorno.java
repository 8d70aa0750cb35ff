package com.touchcomp.basementor.constants.enums.saldocontabil;

public enum EnumConstantsTipoSaldoRetorno {
    ;
}
