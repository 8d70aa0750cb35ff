package com.touchcomp.basementorvalidator.entities.impl.pessoa;

public class ValidPessoa {
}
