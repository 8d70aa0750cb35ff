package com.touchcomp.basementorclientwebservices.certificado;

public class CertificadoConfClienteWebservice {
}
