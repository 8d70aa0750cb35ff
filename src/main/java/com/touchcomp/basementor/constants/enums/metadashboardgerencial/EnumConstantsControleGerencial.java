/*
 * Two ways of checking a managerial goal, by average or against the same period, coded 0 and 1.
 */
package com.touchcomp.basementor.constants.enums.metadashboardgerencial;

public enum EnumConstantsControleGerencial {

    TIPO_META_CONTROLE_MEDIA(0),
    TIPO_META_CONTROLE_MESMO_PERIODO(1);

    private final short value;

    private EnumConstantsControleGerencial(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
