package com.touchcomp.basementorexceptions.exceptions.impl.ctf;

public class ExceptionCTF {
}
