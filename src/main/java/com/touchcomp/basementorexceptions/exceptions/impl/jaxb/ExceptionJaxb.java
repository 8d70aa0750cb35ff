package com.touchcomp.basementorexceptions.exceptions.impl.jaxb;

public class ExceptionJaxb {
}
