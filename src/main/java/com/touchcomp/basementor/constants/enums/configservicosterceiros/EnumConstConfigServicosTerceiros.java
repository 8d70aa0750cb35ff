package com.touchcomp.basementor.constants.enums.configservicosterceiros;

public enum EnumConstConfigServicosTerceiros {
    ;
}
