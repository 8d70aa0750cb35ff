/*
 * Ways to output a BI report, each with a Short code and a label; get maps a stored code back to
 * its constant, and toString gives the label.
 */
package com.touchcomp.basementor.constants.enums;

public enum ConstEnumFormImprBI {

    VISUALIZAR(0, "Visualizar"),
    IMPRIMIR(1, "Imprimir"),
    PDF(2, "PDF");

    private final short value;
    private final String descricao;

    private ConstEnumFormImprBI(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Returns null for a null code or an unknown one such as 3.
     */
    public static ConstEnumFormImprBI get(Short value) {
        if (value == null) {
            return null;
        }
        for (ConstEnumFormImprBI e : values()) {
            if (e.value == value.longValue()) {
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
