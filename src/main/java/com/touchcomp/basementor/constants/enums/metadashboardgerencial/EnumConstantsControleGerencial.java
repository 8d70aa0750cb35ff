package com.touchcomp.basementor.constants.enums.metadashboardgerencial;

public enum EnumConstantsControleGerencial {
    ;
}
