/*
 * Production is 1 and homologation 2, as Shorts; no environment has code 0, so a default 0 matches
 * neither.
 */
package com.touchcomp.basementor.constants.enums.cte;

/**
 * Environments of the CT-e (tpAmb).
 */
public enum EnumConstTipoAmbienteCTe {

    IDENT_AMBIENTE_PRODUCAO(1),
    IDENT_AMBIENTE_HOMOLOGACAO(2);

    private final short value;

    private EnumConstTipoAmbienteCTe(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
