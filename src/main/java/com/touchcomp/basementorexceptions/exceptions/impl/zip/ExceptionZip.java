package com.touchcomp.basementorexceptions.exceptions.impl.zip;

public class ExceptionZip {
}
