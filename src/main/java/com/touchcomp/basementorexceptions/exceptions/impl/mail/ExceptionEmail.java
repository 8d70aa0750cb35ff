package com.touchcomp.basementorexceptions.exceptions.impl.mail;

public class ExceptionEmail {
}
