package com.touchcomp.basementorexceptions.exceptions.impl.reflection;

public class ExceptionReflection {
}
