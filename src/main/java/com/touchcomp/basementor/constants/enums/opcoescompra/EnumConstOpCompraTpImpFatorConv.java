package com.touchcomp.basementor.constants.enums.opcoescompra;

public enum EnumConstOpCompraTpImpFatorConv {
    ;
}
