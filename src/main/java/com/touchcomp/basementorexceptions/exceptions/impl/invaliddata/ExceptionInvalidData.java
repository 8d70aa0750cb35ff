package com.touchcomp.basementorexceptions.exceptions.impl.invaliddata;

public class ExceptionInvalidData {
}
