package com.touchcomp.basementorexceptions.exceptions.impl.invalidstate;

public class ExceptionInvalidState {
}
