package com.touchcomp.basementor.constants.enums.recepcaomercadorias;

public enum EnumConstTipoNotaFiscalRecepcao {
    ;
}
