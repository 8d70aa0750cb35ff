package com.touchcomp.basementor.constants.enums.opcoesfinanceiras;

public enum EnumConstOpFinanceirasLancEstornoDevolucao {
    ;
}
