package com.touchcomp.basementor.constants.enums.avaliacaoexpressoes;

public enum EnumConstAvaliacaoExpTpToken {
    ;
}
