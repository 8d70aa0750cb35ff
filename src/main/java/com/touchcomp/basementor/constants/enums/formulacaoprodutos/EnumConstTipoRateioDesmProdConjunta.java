package com.touchcomp.basementor.constants.enums.formulacaoprodutos;

public enum EnumConstTipoRateioDesmProdConjunta {
    ;
}
