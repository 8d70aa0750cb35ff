package com.touchcomp.basementor.constants.enums.modelofiscalicmsst;

public enum EnumConstModFiscalIcmsSTFatorCalculo {
    ;
}
