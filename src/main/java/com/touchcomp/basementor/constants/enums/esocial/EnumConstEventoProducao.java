package com.touchcomp.basementor.constants.enums.esocial;

/**
 * Environment of an eSocial event: production or restricted production (tests).
 */
public enum EnumConstEventoProducao {

    EVENTO_PRODUCAO(1),
    EVENTO_PRODUCAO_TESTE(2);

    private final short value;

    private EnumConstEventoProducao(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
