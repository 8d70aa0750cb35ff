/*
 * Account level choice for balance results; only all levels is defined.
 */
package com.touchcomp.basementor.constants.enums.saldocontabil;

public enum EnumConstantsNivelContaRet {

    TODOS_NIVEIS_CONTAS;
}
