package com.touchcomp.basementor.constants.enums.provisao;

public enum EnumConsiderarEmpresa {
    ;
}
