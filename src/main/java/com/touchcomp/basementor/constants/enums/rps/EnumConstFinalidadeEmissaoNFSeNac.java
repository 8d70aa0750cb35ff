/*
 * Purpose of a national NFS-e emission; only regular, code 0, is defined, with a label from
 * toString.
 */
package com.touchcomp.basementor.constants.enums.rps;

public enum EnumConstFinalidadeEmissaoNFSeNac {

    NFSE_REGULAR(0, "NFS-e regular");

    private final short value;
    private final String descricao;

    private EnumConstFinalidadeEmissaoNFSeNac(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Compares as long. get((short) 0) returns NFSE_REGULAR, and null or any other code returns
     * null.
     */
    public static EnumConstFinalidadeEmissaoNFSeNac get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstFinalidadeEmissaoNFSeNac e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
