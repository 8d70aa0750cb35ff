/*
 * How a boleto update is applied: fold the amounts into the title (0) or update only the boleto
 * (1).
 */
package com.touchcomp.basementor.constants.enums.boleto;

public enum EnumConstTipoAtualizacaoBoleto {

    EMBUTIR_VALORES_TITULO(0),
    ATUALIZAR_APENAS_BOLETO(1);

    private final short value;

    private EnumConstTipoAtualizacaoBoleto(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
