package com.touchcomp.basementor.constants.enums.estoque;

public enum EnumTipoArquivoColetorCodBarras {
    ;
}
