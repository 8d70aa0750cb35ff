/*
 * Where the hourly cost of a production cell comes from: the cost analysis (0) or the value set on
 * the cell (1).
 */
package com.touchcomp.basementor.constants.enums.celulaprodutiva;

public enum EnumConstCelulaProdTipoCusto {

    ANALISE_CUSTO_HORA_ANAL_CUSTO(0),
    ANALISE_CUSTO_HORA_CEL_INF(1);

    private final short value;

    private EnumConstCelulaProdTipoCusto(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
