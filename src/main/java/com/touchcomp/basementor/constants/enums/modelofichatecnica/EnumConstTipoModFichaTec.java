package com.touchcomp.basementor.constants.enums.modelofichatecnica;

public enum EnumConstTipoModFichaTec {
    ;
}
