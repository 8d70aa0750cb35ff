package com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo;

public class ExceptionGeracaoTitulos {
}
