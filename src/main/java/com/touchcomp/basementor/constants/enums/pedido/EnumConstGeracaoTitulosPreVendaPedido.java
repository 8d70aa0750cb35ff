/*
 * Pre-sale order title generation choices; only code 0, for not generating titles, is defined.
 */
package com.touchcomp.basementor.constants.enums.pedido;

public enum EnumConstGeracaoTitulosPreVendaPedido {

    NAO_GERAR_TITULOS(0);

    private final short value;

    private EnumConstGeracaoTitulosPreVendaPedido(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
