package com.touchcomp.basementor.constants.enums.cte.sefaz;

public class ConstCTeTipoEmissao {
}
