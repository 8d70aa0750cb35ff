package com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes;

public class ExceptionAvaliadorExpressoes {
}
