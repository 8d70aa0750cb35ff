package com.touchcomp.basementor.constants.enums.boleto;

public enum EnumConstTipoAtualizacaoBoleto {
    ;
}
