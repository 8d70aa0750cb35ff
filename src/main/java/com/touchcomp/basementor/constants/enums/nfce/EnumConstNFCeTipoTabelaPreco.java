/*
 * Defines whether an NFC-e uses the base or the dynamic price table. Each constant pairs a short
 * code with a label, and get maps a stored code back to its constant.
 */
package com.touchcomp.basementor.constants.enums.nfce;

public enum EnumConstNFCeTipoTabelaPreco {

    TABELA_BASE(0, "Tabela base"),
    TABELA_DINAMICA(1, "Tabela dinâmica");

    private final short value;

    private final String descricao;

    private EnumConstNFCeTipoTabelaPreco(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * The null check must come first, because the comparison unboxes the Short argument. get(1)
     * returns TABELA_DINAMICA, and any other unknown code returns null.
     */
    public static EnumConstNFCeTipoTabelaPreco get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstNFCeTipoTabelaPreco e : values()) {
            if (e.value == value) {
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
