/*
 * Each code is a six-digit String, so compare it as text; a numeric 110110 does not equal it.
 */
package com.touchcomp.basementor.constants.enums.cte.sefaz;

/**
 * Codes of the CT-e events (tpEvento).
 */
public enum EnumConstCTeTipoEvento {

    CARTA_CORRECAO("110110"),
    CANCELAMENTO("110111");

    private final String value;

    private EnumConstCTeTipoEvento(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
