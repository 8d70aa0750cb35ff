package com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao;

public class ExceptionParamCtbRequisicao {
}
