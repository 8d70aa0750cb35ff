/*
 * RPS generation choice: generate the RPS itself as 0, or only a pre-RPS as 1, returned as shorts.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp;

public enum EnumConstTipoGeracaoRps {

    TIPO_GERACAO_RPS_GERAR_RPS(0),
    TIPO_GERACAO_RPS_GERAR_PRE_RPS(1);

    private final short value;

    private EnumConstTipoGeracaoRps(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
