/*
 * Goods reception invoice kinds; only the company's own invoice, coded 1, is defined.
 */
package com.touchcomp.basementor.constants.enums.recepcaomercadorias;

public enum EnumConstTipoNotaFiscalRecepcao {

    NOTA_PROPRIA(1);

    private final short value;

    private EnumConstTipoNotaFiscalRecepcao(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
