/*
 * Codes 0 to 10 for each kind of person a title can belong to, from customer to RPS taker or
 * provider, read with getEnumId.
 */
package com.touchcomp.basementor.constants.enums.pessoa;

/**
 * Kinds of person a title (Titulo.tipoPessoa) belongs to.
 */
public enum EnumConstPessoa {

    CLIENTE(0),
    EMPRESA(1),
    FORNECEDOR(2),
    AGENCIA_VALOR(3),
    OUTRO_CREDOR(4),
    OUTRO_DEVEDOR(5),
    REPRESENTANTE(6),
    TRANSPORTADOR(7),
    PESSOA(8),
    COLABORADOR(9),
    TOMADOR_PRESTADOR_RPS(10);

    private final short value;

    private EnumConstPessoa(int value) {
        this.value = (short) value;
    }

    public short getEnumId() {
        return value;
    }
}
