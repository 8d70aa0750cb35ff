package com.touchcomp.basementorvalidator.entities.impl.liberacaolotesfab;

public class ValidLiberacaoLotesFab {
}
