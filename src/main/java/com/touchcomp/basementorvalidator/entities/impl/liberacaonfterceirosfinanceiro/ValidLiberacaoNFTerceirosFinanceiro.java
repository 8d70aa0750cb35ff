package com.touchcomp.basementorvalidator.entities.impl.liberacaonfterceirosfinanceiro;

public class ValidLiberacaoNFTerceirosFinanceiro {
}
