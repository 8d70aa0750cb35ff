package com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao;

public class ExceptionParametrizacao {
}
