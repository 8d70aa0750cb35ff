package com.touchcomp.basementorexceptions.exceptions;

public class ExceptionBase {
}
