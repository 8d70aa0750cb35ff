package com.touchcomp.basementor.constants.enums.titulo;

/**
 * Titulo.provisao: 0 for realized titles, 1 for provisioned ones.
 */
public enum EnumConstTituloProvReal {

    REALIZADO(0),
    PROVISIONADO(1);

    private final short value;

    private EnumConstTituloProvReal(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
