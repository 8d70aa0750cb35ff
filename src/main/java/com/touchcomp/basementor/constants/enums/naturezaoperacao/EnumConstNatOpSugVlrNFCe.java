package com.touchcomp.basementor.constants.enums.naturezaoperacao;

public enum EnumConstNatOpSugVlrNFCe {
    ;
}
