package com.touchcomp.basementorexceptions.exceptions.impl.axis;

public class ExceptionAxis {
}
