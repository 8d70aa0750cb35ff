package com.touchcomp.basementorexceptions.exceptions.impl.parse;

public class ExceptionParseObject {
}
