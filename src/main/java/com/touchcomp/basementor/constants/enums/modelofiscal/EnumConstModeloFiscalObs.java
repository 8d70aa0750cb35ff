package com.touchcomp.basementor.constants.enums.modelofiscal;

public enum EnumConstModeloFiscalObs {
    ;
}
