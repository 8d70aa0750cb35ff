package com.touchcomp.basementor.constants.enums.remessacobranca;

public enum EnumConstCnabCodificacaoArquivo {
    ;
}
