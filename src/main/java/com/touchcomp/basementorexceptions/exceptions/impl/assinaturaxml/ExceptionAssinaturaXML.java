package com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml;

public class ExceptionAssinaturaXML {
}
