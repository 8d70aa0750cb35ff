package com.touchcomp.basementor.constants.enums.apuracaolocacao;

public enum EnumConstApuracaoLocacaoTipoData {
    ;
}
