/*
 * Levels a stock balance is computed by: product, stock centre or manufacturing lot.
 */
package com.touchcomp.basementor.constants.enums.sadoestoque;

public enum EnumConstSaldoEstTipoSaldo {

    TIPO_SALDO_PRODUTO,
    TIPO_SALDO_CENTRO_ESTOQUE,
    TIPO_SALDO_LOTE_FABRICACAO;
}
