/*
 * Kinds of token in expression evaluation, coded 0 to 2 in a public Short field.
 */
package com.touchcomp.basementor.constants.enums.avaliacaoexpressoes;

public enum EnumConstAvaliacaoExpTpToken {

    CONSTANTE_AVALIACAO(0),
    CONST_VARIAVEL_TAB_EXP(1),
    PRE_EXPRESSAO(2);

    public final short value;

    private EnumConstAvaliacaoExpTpToken(int value) {
        this.value = (short) value;
    }
}
