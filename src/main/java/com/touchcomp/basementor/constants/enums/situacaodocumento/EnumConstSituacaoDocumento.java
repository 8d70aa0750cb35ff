package com.touchcomp.basementor.constants.enums.situacaodocumento;

/**
 * Situations of a fiscal document by their SPED code in SituacaoDocumento.
 */
public enum EnumConstSituacaoDocumento {

    REGULAR("00");

    private final String value;

    private EnumConstSituacaoDocumento(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
