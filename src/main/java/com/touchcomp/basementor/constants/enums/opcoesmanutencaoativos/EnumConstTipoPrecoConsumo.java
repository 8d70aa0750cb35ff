/*
 * Price source for consumption: average price as 0 or price table as 1, each held as a short.
 */
package com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos;

public enum EnumConstTipoPrecoConsumo {

    TIPO_PRECO_PRECO_MEDIO(0),
    TIPO_PRECO_TABELA_PRECO(1);

    private final short value;

    private EnumConstTipoPrecoConsumo(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
