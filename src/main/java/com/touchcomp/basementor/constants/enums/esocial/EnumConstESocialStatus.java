package com.touchcomp.basementor.constants.enums.esocial;

public enum EnumConstESocialStatus {
    ;
}
