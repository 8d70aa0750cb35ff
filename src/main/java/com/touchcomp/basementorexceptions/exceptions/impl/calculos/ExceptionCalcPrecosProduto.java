package com.touchcomp.basementorexceptions.exceptions.impl.calculos;

public class ExceptionCalcPrecosProduto {
}
