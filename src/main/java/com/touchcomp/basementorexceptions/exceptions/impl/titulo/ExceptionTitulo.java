package com.touchcomp.basementorexceptions.exceptions.impl.titulo;

public class ExceptionTitulo {
}
