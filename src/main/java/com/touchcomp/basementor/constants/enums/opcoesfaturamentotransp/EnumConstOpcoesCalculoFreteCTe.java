package com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp;

public enum EnumConstOpcoesCalculoFreteCTe {
    ;
}
