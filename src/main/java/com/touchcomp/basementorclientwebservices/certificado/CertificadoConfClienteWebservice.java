package com.touchcomp.basementorclientwebservices.certificado;

public class CertificadoConfClienteWebservice {

    private static CertificadoConfClienteWebservice instance;

    /**
     * Drops the certificate set up for the tax authority's web services, so that the next call
     * sets up the one of the company then logged.
     */
    public static void destroy() {
        instance = null;
    }
}
