/*
 * Defines where an NFC-e takes its suggested value from, the price table or the cost. Each
 * constant pairs a short code with a label, and valueOfCodigo maps a code back to its constant.
 */
package com.touchcomp.basementor.constants.enums.naturezaoperacao;

public enum EnumConstNatOpSugVlrNFCe {

    VALOR_TABELA_PRECO(0, "Valor da tabela de preços"),
    VALOR_CUSTO(1, "Valor de custo");

    private final short value;
    private final String descricao;

    private EnumConstNatOpSugVlrNFCe(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * The parameter is a primitive short, so passing a null Short throws NullPointerException on
     * unboxing before the loop runs. Any code other than 0 or 1 returns null.
     */
    public static EnumConstNatOpSugVlrNFCe valueOfCodigo(short value) {
        for (EnumConstNatOpSugVlrNFCe e : values()) {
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
