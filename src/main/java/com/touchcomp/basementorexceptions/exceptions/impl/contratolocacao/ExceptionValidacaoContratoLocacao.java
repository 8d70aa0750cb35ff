package com.touchcomp.basementorexceptions.exceptions.impl.contratolocacao;

public class ExceptionValidacaoContratoLocacao {
}
