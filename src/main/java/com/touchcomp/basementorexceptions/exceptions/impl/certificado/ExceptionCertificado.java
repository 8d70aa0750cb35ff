package com.touchcomp.basementorexceptions.exceptions.impl.certificado;

public class ExceptionCertificado {
}
