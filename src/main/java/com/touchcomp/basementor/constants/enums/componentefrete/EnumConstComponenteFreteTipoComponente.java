/*
 * Kinds of freight component, each with a Short code and a label; getEnumId gives the code, get
 * reads a stored code back and toString shows the label.
 */
package com.touchcomp.basementor.constants.enums.componentefrete;

public enum EnumConstComponenteFreteTipoComponente {

    FRETE_PESO(0, "Frete peso"),
    FRETE_VALOR(1, "Frete valor"),
    PEDAGIO(2, "Pedágio"),
    OUTROS(3, "Outros");

    private final short value;
    private final String descricao;

    private EnumConstComponenteFreteTipoComponente(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getEnumId() {
        return value;
    }

    /**
     * A null or unknown code, such as 4, yields null rather than OUTROS, so callers need their own
     * default.
     */
    public static EnumConstComponenteFreteTipoComponente get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstComponenteFreteTipoComponente e : values()) {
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
