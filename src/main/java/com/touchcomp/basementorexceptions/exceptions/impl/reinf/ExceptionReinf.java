package com.touchcomp.basementorexceptions.exceptions.impl.reinf;

public class ExceptionReinf {
}
