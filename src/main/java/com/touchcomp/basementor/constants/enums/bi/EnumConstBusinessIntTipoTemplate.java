package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntTipoTemplate {

    WORD;
}
