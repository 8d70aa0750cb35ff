package com.touchcomp.basementorexceptions.exceptions.impl.processerro;

public class ExceptionProcessError {
}
