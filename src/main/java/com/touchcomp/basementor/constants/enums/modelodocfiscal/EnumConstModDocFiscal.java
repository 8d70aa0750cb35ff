package com.touchcomp.basementor.constants.enums.modelodocfiscal;

public enum EnumConstModDocFiscal {
    ;
}
