package com.touchcomp.basementor.constants.enums.encerramentoexerciciocontabil;

public enum EnumTipoEncerramento {
    ;
}
