/*
 * Identifies the expression table for sale-price analysis by the boxed Long 1.
 */
package com.touchcomp.basementor.constants.enums.avaliadorexptabexp;

public enum EnumConstExpTabExp {

    ANALISE_PRECO_VENDA(1L);

    private final Long value;

    private EnumConstExpTabExp(Long value) {
        this.value = value;
    }

    public Long getValue() {
        return value;
    }
}
