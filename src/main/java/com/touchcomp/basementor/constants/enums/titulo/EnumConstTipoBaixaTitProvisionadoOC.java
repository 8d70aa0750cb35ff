package com.touchcomp.basementor.constants.enums.titulo;

public enum EnumConstTipoBaixaTitProvisionadoOC {
    ;
}
