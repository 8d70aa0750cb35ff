/*
 * Ordering for accounting balances; numeric order is the only constant.
 */
package com.touchcomp.basementor.constants.enums.saldocontabil;

public enum EnumConstantsOrdenacao {

    ORDEM_NUMERICA;
}
