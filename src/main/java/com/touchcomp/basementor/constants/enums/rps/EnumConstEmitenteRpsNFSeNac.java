/*
 * Issuer of an RPS for the national NFS-e; only the provider, coded 1, is defined.
 */
package com.touchcomp.basementor.constants.enums.rps;

public enum EnumConstEmitenteRpsNFSeNac {

    PRESTADOR(1);

    private final short value;

    private EnumConstEmitenteRpsNFSeNac(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
