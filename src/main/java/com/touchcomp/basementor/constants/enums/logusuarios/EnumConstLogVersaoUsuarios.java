package com.touchcomp.basementor.constants.enums.logusuarios;

public enum EnumConstLogVersaoUsuarios {
    ;
}
