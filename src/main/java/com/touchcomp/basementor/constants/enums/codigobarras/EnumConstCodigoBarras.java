package com.touchcomp.basementor.constants.enums.codigobarras;

public enum EnumConstCodigoBarras {
    ;
}
