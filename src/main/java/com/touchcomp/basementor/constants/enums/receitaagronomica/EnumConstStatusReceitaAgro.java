/*
 * Agronomic prescription status, from open as 0 through closed and issued to cancelled as 3.
 * getValue gives the short code and toString the Portuguese label.
 */
package com.touchcomp.basementor.constants.enums.receitaagronomica;

public enum EnumConstStatusReceitaAgro {

    ABERTA(0, "Aberta"),
    FECHADA(1, "Fechada"),
    EMITIDA(2, "Emitida"),
    CANCELADA(3, "Cancelada");

    private final short value;
    private final String descricao;

    private EnumConstStatusReceitaAgro(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
