package com.touchcomp.basementorvalidator.entities.impl.condicoespagamento;

public class ValidCondicoesPagamento {
}
