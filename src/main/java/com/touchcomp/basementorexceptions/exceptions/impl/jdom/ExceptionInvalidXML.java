package com.touchcomp.basementorexceptions.exceptions.impl.jdom;

public class ExceptionInvalidXML {
}
