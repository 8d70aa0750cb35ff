/*
 * Closing period of an accounting year: quarters 1 to 4 are codes 0 to 3, then annual is 4 and
 * monthly is 5.
 */
package com.touchcomp.basementor.constants.enums.encerramentoexerciciocontabil;

public enum EnumTipoEncerramento {

    TRIMESTRE_1(0),
    TRIMESTRE_2(1),
    TRIMESTRE_3(2),
    TRIMESTRE_4(3),
    ANUAL(4),
    MENSAL(5);

    private final short value;

    private EnumTipoEncerramento(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
