package com.touchcomp.basementor.constants.enums.notasfiscais;

public enum EnumConstStatLancNFTerceiros {
    ;
}
