package com.touchcomp.basementor.constants.enums.impostos.icms;

public enum EnumConstContrEstadoIcms {
    ;
}
