/*
 * How reversal entries for returns are dated: one entry on the informed date as 0, or by the
 * invoices' instalment due dates as 1, read through getEnumId.
 */
package com.touchcomp.basementor.constants.enums.opcoesfinanceiras;

public enum EnumConstOpFinanceirasLancEstornoDevolucao {

    UNICO_DATA_INFORMADA(0),
    ACORDO_DATA_VENCIMENTO_PARCELAS_NOTAS_FISCAIS(1);

    private final short value;

    private EnumConstOpFinanceirasLancEstornoDevolucao(int value) {
        this.value = (short) value;
    }

    public short getEnumId() {
        return value;
    }
}
