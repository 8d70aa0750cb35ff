package com.touchcomp.basementorvalidator.entities.impl.liberacaonfterceirosfiscal;

public class ValidLiberacaoNFTerceirosFiscal {
}
