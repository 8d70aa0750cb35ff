/*
 * Consumption movement kinds for asset maintenance: external as 0, internal as 1, and internal
 * without stock write-off as 2.
 */
package com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos;

public enum EnumConstTipoMovimentoConsumo {

    CONSUMO_EXTERNO(0),
    CONSUMO_INTERNO(1),
    CONSUMO_INTERNO_SEM_BAIXA_EST(2);

    private final short value;

    private EnumConstTipoMovimentoConsumo(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
