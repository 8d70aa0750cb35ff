/*
 * Agronomic prescription providers keyed by the string codes "0" and "1", with display labels from
 * toString.
 */
package com.touchcomp.basementor.constants.enums.receitaagronomica;

public enum EnumConstProvedorRecAgro {

    PROPRIO("0", "Próprio"),
    WEB_RECEITA_AGRONOMICA("1", "Web Receita Agronômica");

    private final String value;
    private final String descricao;

    private EnumConstProvedorRecAgro(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getValue() {
        return value;
    }

    /**
     * Uses an exact, case-sensitive string match. "1" gives WEB_RECEITA_AGRONOMICA, while null, "
     * 1" or "2" give null.
     */
    public static EnumConstProvedorRecAgro valueOfCodigo(String value) {
        if (value == null) {
            return null;
        }
        for (EnumConstProvedorRecAgro e : values()) {
            if (e.value.equals(value)) {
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
