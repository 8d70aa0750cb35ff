/*
 * Codes run from 0 to 2 in declaration order, so getValue matches ordinal(); inserting a constant
 * in the middle would end that match.
 */
package com.touchcomp.basementor.constants.enums.configservicosterceiros;

/**
 * Third-party services whose settings (ConfigServicosTerceiros) the program reads.
 */
public enum EnumConstConfigServicosTerceiros {

    GOOGLE_API(0),
    WEB_RECEITA_AGRONOMICA(1),
    INTEGRACAO_PRO_FROTA(2);

    private final short value;

    private EnumConstConfigServicosTerceiros(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
