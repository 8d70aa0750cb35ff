/*
 * Defines the ways a joint disassembly's cost is apportioned, by quantity, value or an entered
 * percentage. Each constant pairs a stored short code with a label, and get turns a stored code
 * back into its constant.
 */
package com.touchcomp.basementor.constants.enums.formulacaoprodutos;

public enum EnumConstTipoRateioDesmProdConjunta {

    RATEIO_QUANTIDADE(0, "Por quantidade"),
    RATEIO_VALOR(1, "Por valor"),
    RATEIO_PERCENTUAL(2, "Percentual informado");

    private final short value;
    private final String descricao;

    private EnumConstTipoRateioDesmProdConjunta(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * The stored short is widened to long before comparing, so get(2) returns RATEIO_PERCENTUAL. A
     * code such as 5 names no constant and returns null, and so does a null argument.
     */
    public static EnumConstTipoRateioDesmProdConjunta get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTipoRateioDesmProdConjunta e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns the label, which is the text a list or combo shows for the constant.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
