package com.touchcomp.basementorexceptions.exceptions.impl.esocial;

public class ExceptionEsocial {
}
