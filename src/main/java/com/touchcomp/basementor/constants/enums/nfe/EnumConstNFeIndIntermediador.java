/*
 * Defines whether an NF-e operation involves an intermediary. Each constant pairs a short code, 0
 * or 1, with a label that begins with that code.
 */
package com.touchcomp.basementor.constants.enums.nfe;

public enum EnumConstNFeIndIntermediador {

    SEM_INTERMEDIADOR(0, "0 - Operação sem intermediador"),
    OPERACAO_SITE_TERCEIROS(1, "1 - Operação em site ou plataforma de terceiros");

    private final short value;
    private final String descricao;

    private EnumConstNFeIndIntermediador(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * The comparison is on text, so Integer 1, Short 1 and "1" all return OPERACAO_SITE_TERCEIROS,
     * while "01" or 1.0 return null. A null argument also returns null.
     */
    public static EnumConstNFeIndIntermediador valueOfCodigo(Object value) {
        if (value == null) {
            return null;
        }
        for (EnumConstNFeIndIntermediador e : values()) {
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
