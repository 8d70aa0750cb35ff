package com.touchcomp.basementor.constants.enums.cnab.pagamento;

public enum EnumConstCnabPagamento {
    ;
}
