/*
 * Which balances are returned: all, or only those with some value or a nonzero balance.
 */
package com.touchcomp.basementor.constants.enums.saldocontabil;

public enum EnumConstantsTipoSaldoRetorno {

    TODOS_SALDOS,
    TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0;
}
