/*
 * Where the freight component search looks: the freight table as 0 or the fiscal model as 1,
 * returned as shorts.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp;

public enum EnumConstModoBuscaCompFrete {

    MODO_PESQ_COMP_FRETE_TABELA_FRETE(0),
    MODO_PESQ_COMP_FRETE_MODELO_FISCAL(1);

    private final short value;

    private EnumConstModoBuscaCompFrete(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
