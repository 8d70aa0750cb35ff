package com.touchcomp.basementortools.constants;

public enum EnumConstantsCriteria {
    ;
}
