package com.touchcomp.basementor.constants.enums.esocial;

/**
 * Response codes of the eSocial web service for a processed event.
 */
public enum EnumConstESocialStatus {

    STATUS_SUCESSO(201),
    STATUS_SUCESSO_ADVERTENCIA(202);

    private final int value;

    private EnumConstESocialStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
