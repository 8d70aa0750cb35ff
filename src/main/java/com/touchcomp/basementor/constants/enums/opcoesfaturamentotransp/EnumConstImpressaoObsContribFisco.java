/*
 * Ways to print the taxpayer observation for the tax office: by identifier as 0, or by description
 * as 1.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp;

public enum EnumConstImpressaoObsContribFisco {

    IMPRIMIR_OBS_IDENTIFICADOR(0),
    IMPRIMIR_OBS_DESCRICAO(1);

    private final short value;

    private EnumConstImpressaoObsContribFisco(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
