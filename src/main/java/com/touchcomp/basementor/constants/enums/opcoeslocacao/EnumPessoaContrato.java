package com.touchcomp.basementor.constants.enums.opcoeslocacao;

public enum EnumPessoaContrato {
    ;
}
