/*
 * Which price a sale-price analysis works on: the sale price is 0, the minimum 1 and the maximum
 * 2, as a Short.
 */
package com.touchcomp.basementor.constants.enums.analiseprecovendaproduto;

public enum EnumConstAnalisePrecoVendaProduto {

    PRECO_VENDA(0),
    PRECO_MINIMO(1),
    PRECO_MAXIMO(2);

    private final short value;

    private EnumConstAnalisePrecoVendaProduto(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
