/*
 * Transport freight calculation sources: freight table as 0, sender and recipient as 1, both
 * returned as short codes.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp;

public enum EnumConstOpFatTransTipoCalcFrete {

    CALC_FRETE_TABELA_FRETE(0),
    CALC_FRETE_REMETENTE_DESTINATARIO(1);

    private final short value;

    private EnumConstOpFatTransTipoCalcFrete(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
