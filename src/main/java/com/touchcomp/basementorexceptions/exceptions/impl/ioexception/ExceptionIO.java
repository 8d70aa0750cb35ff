package com.touchcomp.basementorexceptions.exceptions.impl.ioexception;

public class ExceptionIO {
}
