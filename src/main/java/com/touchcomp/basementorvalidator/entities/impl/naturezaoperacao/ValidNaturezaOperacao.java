package com.touchcomp.basementorvalidator.entities.impl.naturezaoperacao;

public class ValidNaturezaOperacao {
}
