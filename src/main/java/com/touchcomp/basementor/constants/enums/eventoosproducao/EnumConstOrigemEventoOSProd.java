/*
 * Origin of a production order event, complete or simplified, with a Short code and a label that
 * toString returns.
 */
package com.touchcomp.basementor.constants.enums.eventoosproducao;

public enum EnumConstOrigemEventoOSProd {

    COMPLETO(0, "Completo"),
    SIMPLIFICADO(1, "Simplificado");

    private final short value;
    private final String descricao;

    private EnumConstOrigemEventoOSProd(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Compares text forms, so Short 1, Integer 1 or "1" give SIMPLIFICADO, while null or an
     * unknown code gives null.
     */
    public static EnumConstOrigemEventoOSProd get(Object value) {
        if (value == null) {
            return null;
        }
        for (EnumConstOrigemEventoOSProd e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
