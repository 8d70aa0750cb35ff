package com.touchcomp.basementor.constants.enums.conferencianfterceiros;

public enum EnumConstModoConferenciaNFTerceiros {
    ;
}
