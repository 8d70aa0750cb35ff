package com.touchcomp.basementorexceptions.exceptions.impl.validacaodados;

public class ExceptionValidacaoDadosRuntime {
}
