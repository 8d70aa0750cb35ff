/*
 * When an employee's payroll event applies: always (0), in a specific period (1) or in a period
 * each year (2); getValue and getEnumId return the same Short.
 */
package com.touchcomp.basementor.constants.enums.colaborador;

public enum EnumConstTipoOcorrenciaEvtColaborador {

    TP_OCORRENCIA_SEMPRE_CALCULAR_EVENTO(0),
    TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO(1),
    TP_OCORRENCIA_ANUALMENTE_PERIODO(2);

    private final short value;

    private EnumConstTipoOcorrenciaEvtColaborador(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }

    public short getEnumId() {
        return value;
    }
}
