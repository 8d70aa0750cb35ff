package com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos;

public enum EnumConstTipoPrecoConsumo {
    ;
}
