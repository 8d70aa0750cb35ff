package com.touchcomp.basementorexceptions.exceptions.impl.jepparser;

public class ExceptionJEPParser {
}
