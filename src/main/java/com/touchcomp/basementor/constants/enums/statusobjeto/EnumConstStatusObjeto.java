package com.touchcomp.basementor.constants.enums.statusobjeto;

public enum EnumConstStatusObjeto {
    ;
}
