/*
 * Whether a time-clock occurrence type is counted by day (code 0) or by hours (code 1), returned
 * as a short by getValue.
 */
package com.touchcomp.basementor.constants.enums.tipoocorrenciaponto;

public enum EnumTipoOcorrenciaPontoTipoReferencia {

    TIPO_REFERENCIA_DIARIA(0),
    TIPO_REFERENCIA_HORAS(1);

    private final short value;

    private EnumTipoOcorrenciaPontoTipoReferencia(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
