/*
 * Defines whether a technical-sheet item holds an entered value or a calculated one, coded 0 and
 * 1.
 */
package com.touchcomp.basementor.constants.enums.modelofichatecnica;

public enum EnumConstTipoItemModFichaTec {

    VALOR_INFORMADO(0),
    VALOR_CALCULADO(1);

    private final short value;

    private EnumConstTipoItemModFichaTec(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
