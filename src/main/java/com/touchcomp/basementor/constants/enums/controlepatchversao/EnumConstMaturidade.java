/*
 * Maturity of a patch version (in development, beta or stable), each with a Short code and a label
 * that toString returns.
 */
package com.touchcomp.basementor.constants.enums.controlepatchversao;

public enum EnumConstMaturidade {

    DESENVOLVIMENTO(0, "Em desenvolvimento"),
    BETA(1, "Beta"),
    ESTAVEL(2, "Estável");

    private final short value;
    private final String descricao;

    private EnumConstMaturidade(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Matches by text form, so Short 2, Integer 2 or "2" give ESTAVEL, while null or "02" give
     * null.
     */
    public static EnumConstMaturidade get(Object value) {
        if (value == null) {
            return null;
        }
        for (EnumConstMaturidade e : values()) {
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
