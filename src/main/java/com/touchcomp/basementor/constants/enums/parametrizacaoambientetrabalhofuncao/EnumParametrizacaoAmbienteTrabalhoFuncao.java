package com.touchcomp.basementor.constants.enums.parametrizacaoambientetrabalhofuncao;

public enum EnumParametrizacaoAmbienteTrabalhoFuncao {
    ;
}
