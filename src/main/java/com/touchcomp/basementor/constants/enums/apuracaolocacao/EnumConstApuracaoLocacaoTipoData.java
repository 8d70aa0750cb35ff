/*
 * How a rental calculation takes its dates: as a period (0) or as a start and end date (1).
 */
package com.touchcomp.basementor.constants.enums.apuracaolocacao;

public enum EnumConstApuracaoLocacaoTipoData {

    PERIODO(0),
    DATA_INICIAL_FINAL(1);

    private final short value;

    private EnumConstApuracaoLocacaoTipoData(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
