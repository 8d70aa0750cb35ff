/*
 * Filters on stock quantity: all as 0, greater than zero as 1, equal to zero as 2 and below zero
 * as 3. The code is kept as an int, not a short.
 */
package com.touchcomp.basementor.constants.enums.sadoestoque;

public enum EnumConstSaldoEstTipoSaldoQtde {

    TIPO_SALDO_QTQ_TUDO(0),
    TIPO_SALDO_QTQ_MAIOR_0(1),
    TIPO_SALDO_QTQ_IGUAL_0(2),
    TIPO_SALDO_QTD_MENOR_0(3);

    private final int value;

    private EnumConstSaldoEstTipoSaldoQtde(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
