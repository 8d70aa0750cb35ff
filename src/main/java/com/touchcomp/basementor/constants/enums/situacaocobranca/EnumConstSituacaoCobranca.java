package com.touchcomp.basementor.constants.enums.situacaocobranca;

public enum EnumConstSituacaoCobranca {
    ;
}
