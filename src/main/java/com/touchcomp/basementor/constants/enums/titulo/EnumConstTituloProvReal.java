/*
 * Short codes for a title's provision flag; the declaration order differs from the code order, so
 * REALIZADO has ordinal 0 but value 1, and ordinal() cannot stand in for getValue.
 */
package com.touchcomp.basementor.constants.enums.titulo;

/**
 * Titulo.provisao: 1 for realized titles, 0 for provisioned ones.
 */
public enum EnumConstTituloProvReal {

    REALIZADO(1),
    PROVISIONADO(0);

    private final short value;

    private EnumConstTituloProvReal(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
