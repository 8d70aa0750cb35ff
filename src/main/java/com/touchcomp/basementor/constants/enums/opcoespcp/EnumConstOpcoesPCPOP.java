package com.touchcomp.basementor.constants.enums.opcoespcp;

public enum EnumConstOpcoesPCPOP {
    ;
}
