package com.touchcomp.basementorexceptions.exceptions.impl.decoder;

public class ExceptionDecodeHexString {
}
