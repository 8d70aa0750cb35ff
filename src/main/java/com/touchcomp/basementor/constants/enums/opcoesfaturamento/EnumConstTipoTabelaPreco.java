/*
 * Price table kinds, base as 0 and dynamic as 1, each carried as a short for getValue.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamento;

public enum EnumConstTipoTabelaPreco {

    TABELA_PRECO_BASE(0),
    TABELA_PRECO_DINAMICA(1);

    private final short value;

    private EnumConstTipoTabelaPreco(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
