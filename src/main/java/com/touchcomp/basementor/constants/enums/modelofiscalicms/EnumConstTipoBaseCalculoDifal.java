package com.touchcomp.basementor.constants.enums.modelofiscalicms;

public enum EnumConstTipoBaseCalculoDifal {
    ;
}
