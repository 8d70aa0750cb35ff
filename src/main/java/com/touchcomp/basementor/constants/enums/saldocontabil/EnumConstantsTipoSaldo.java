/*
 * Accounting balance scope, general or by result centre, without stored codes.
 */
package com.touchcomp.basementor.constants.enums.saldocontabil;

public enum EnumConstantsTipoSaldo {

    TIPO_SALDO_GERAL,
    TIPO_SALDO_CENTRO_RESULTADO;
}
