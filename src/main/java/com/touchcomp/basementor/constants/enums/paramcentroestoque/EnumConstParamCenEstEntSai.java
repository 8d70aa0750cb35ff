package com.touchcomp.basementor.constants.enums.paramcentroestoque;

public enum EnumConstParamCenEstEntSai {
    ;
}
