/*
 * Filters an RPS model by municipal registration: registered, not registered or all, coded 0 to 2.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoInscMunicipalModeloRPS {

    INSC_MUNICIPAL_INSCRITO(0),
    INSC_MUNICIPAL_NAO_INSCRITO(1),
    INSC_MUNICIPAL_TODOS(2);

    private final short value;

    private EnumConstTipoInscMunicipalModeloRPS(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
