package com.touchcomp.basementor.constants.enums.rps;

public enum EnumConstEmitenteRpsNFSeNac {
    ;
}
