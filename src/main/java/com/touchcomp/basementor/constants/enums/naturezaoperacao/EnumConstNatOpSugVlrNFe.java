/*
 * Defines where an NF-e takes its suggested value from: the price table, the cost, or the
 * operation nature's own setting. Each constant pairs a short code from 0 to 2 with a label, and
 * valueOfCodigo maps a code back to its constant.
 */
package com.touchcomp.basementor.constants.enums.naturezaoperacao;

public enum EnumConstNatOpSugVlrNFe {

    VALOR_TABELA_PRECO(0, "Valor da tabela de preços"),
    VALOR_CUSTO(1, "Valor de custo"),
    VALOR_NATUREZA_OPERACAO(2, "Conforme a natureza de operação");

    private final short value;
    private final String descricao;

    private EnumConstNatOpSugVlrNFe(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * The parameter is a primitive short, so passing a null Short throws NullPointerException on
     * unboxing. For example valueOfCodigo(2) returns VALOR_NATUREZA_OPERACAO, while 3 returns
     * null.
     */
    public static EnumConstNatOpSugVlrNFe valueOfCodigo(short value) {
        for (EnumConstNatOpSugVlrNFe e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }

    /**
     * The choices of a NaturezaOperacao, which cannot refer the suggestion back to itself.
     */
    public static EnumConstNatOpSugVlrNFe[] getValulesComboRecNaturezaOperacao() {
        // Leaves out VALOR_NATUREZA_OPERACAO and builds a new array on each call, so callers may
        // modify it freely.
        return new EnumConstNatOpSugVlrNFe[]{VALOR_TABELA_PRECO, VALOR_CUSTO};
    }

    @Override
    public String toString() {
        return descricao;
    }
}
