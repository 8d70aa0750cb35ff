package com.touchcomp.basementor.constants.enums.obsfaturamento;

public enum EnumConstObsFaturamentoTipo {
    ;
}
