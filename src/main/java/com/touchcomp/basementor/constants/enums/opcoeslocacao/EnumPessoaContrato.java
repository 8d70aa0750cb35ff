/*
 * Kinds of person on a rental contract; only the taker is defined, coded 1 as a short.
 */
package com.touchcomp.basementor.constants.enums.opcoeslocacao;

public enum EnumPessoaContrato {

    TIPO_PESSOA_TOMADOR(1);

    private final short value;

    private EnumPessoaContrato(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
