package com.touchcomp.basementor.constants.enums.opcoesrelacionamentos;

public enum EnumConstEnviarEmailPara {
    ;
}
