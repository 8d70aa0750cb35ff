/*
 * Kind of an eSocial event: inclusion is 0, change 1 and exclusion 2, read from a public field.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumEsocialTipoEvento {

    TIPO_EVENTO_INCLUSAO(0),
    TIPO_EVENTO_ALTERACAO(1),
    TIPO_EVENTO_EXCLUSAO(2);

    public final short value;

    private EnumEsocialTipoEvento(int value) {
        this.value = (short) value;
    }
}
