package com.touchcomp.basementor.constants.enums.lancamentogerencial;

public enum EnumLancamentoCTBGerencial {
    ;
}
