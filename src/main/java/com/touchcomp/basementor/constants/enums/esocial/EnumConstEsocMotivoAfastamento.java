package com.touchcomp.basementor.constants.enums.esocial;

/**
 * Codes of the eSocial table of leave reasons.
 */
public enum EnumConstEsocMotivoAfastamento {

    LICENCA_SEM_VENCIMENTO("21");

    private final String value;

    private EnumConstEsocMotivoAfastamento(String value) {
        this.value = value;
    }

    public String getEnumId() {
        return value;
    }
}
