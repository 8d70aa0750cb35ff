package com.touchcomp.basementor.constants.enums.formaspagcupomfiscal;

public enum EnumFormasPagCupomFiscalTipoCredito {
    ;
}
