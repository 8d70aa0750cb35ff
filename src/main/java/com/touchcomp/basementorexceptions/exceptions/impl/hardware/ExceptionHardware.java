package com.touchcomp.basementorexceptions.exceptions.impl.hardware;

public class ExceptionHardware {
}
