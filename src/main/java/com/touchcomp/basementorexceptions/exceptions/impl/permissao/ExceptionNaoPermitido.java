package com.touchcomp.basementorexceptions.exceptions.impl.permissao;

public class ExceptionNaoPermitido {
}
