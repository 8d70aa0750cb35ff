/*
 * Deactivating the whole movement is 1 and deducting part of it is 0, the reverse of declaration
 * order, so ordinal() differs from getValue().
 */
package com.touchcomp.basementor.constants.enums.alteracaoestoqueterceiros;

public enum EnumConstTipoMovAltEstTerc {

    MOVIMENTO_INATIVO_TOTAL(1),
    ABATER_MOVIMENTO_PARCIAL(0);

    private final short value;

    private EnumConstTipoMovAltEstTerc(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
