/*
 * Four CT-e import freight calculation choices coded 0 to 3, ranging from normal calculation to no
 * calculation or taking the CT-e value.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp;

public enum EnumConstOpcoesCalculoFreteCTe {

    CALC_FRETE_IMP_CTE_CALCULAR_NORMAL(0),
    CALC_FRETE_IMP_CTE_NAO_CALCULAR_FRETE(1),
    CALC_FRETE_IMP_CTE_VALOR_CTE(2),
    CALC_FRETE_IMP_CTE_VALOR_CTE_CONF_IMP(3);

    private final short value;

    private EnumConstOpcoesCalculoFreteCTe(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
