package com.touchcomp.basementor.constants.enums.situacaodocumento;

public enum EnumConstSituacaoDocumento {
    ;
}
