package com.touchcomp.basementor.constants.enums.avaliadorexptabexp;

public enum EnumConstExpTabExp {
    ;
}
