package com.touchcomp.basementorexceptions.exceptions;

public class ExceptionRuntimeBase {
}
