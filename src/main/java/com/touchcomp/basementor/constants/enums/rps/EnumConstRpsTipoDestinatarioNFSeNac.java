/*
 * Recipient kind of an RPS for the national NFS-e; only the taker or acquirer itself is defined,
 * coded 1 and read with getCodigo.
 */
package com.touchcomp.basementor.constants.enums.rps;

public enum EnumConstRpsTipoDestinatarioNFSeNac {

    PROPRIO_TOMADOR_ADQUIRENTE(1);

    private final short value;

    private EnumConstRpsTipoDestinatarioNFSeNac(int value) {
        this.value = (short) value;
    }

    public short getCodigo() {
        return value;
    }
}
