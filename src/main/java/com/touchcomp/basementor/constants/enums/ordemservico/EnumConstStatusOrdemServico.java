package com.touchcomp.basementor.constants.enums.ordemservico;

public enum EnumConstStatusOrdemServico {
    ;
}
