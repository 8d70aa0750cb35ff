/*
 * Whether stock balance loading takes quantities and values, or only quantities.
 */
package com.touchcomp.basementor.constants.enums.sadoestoque;

public enum EnumConstSaldoEstTipoCarregQtdeVlr {

    TIPO_SALDO_QTQ_VLR_TUDO,
    TIPO_SALDO_QTQ_VLR_SOMENTE_QTD;
}
