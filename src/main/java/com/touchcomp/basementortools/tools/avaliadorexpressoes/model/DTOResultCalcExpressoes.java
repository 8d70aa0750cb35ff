/*
 * Carries one result of any type, set once in the constructor and never changed.
 */
package com.touchcomp.basementortools.tools.avaliadorexpressoes.model;

/**
 * The value that an expression gave.
 */
public class DTOResultCalcExpressoes {

    private final Object resultado;

    public DTOResultCalcExpressoes(Object resultado) {
        this.resultado = resultado;
    }

    public Object getResultado() {
        return resultado;
    }
}
