/*
 * Three IRRF treatments of an RPS model, coded 0 to 2. The code is read through getValue.
 */
package com.touchcomp.basementor.constants.enums.modelorps;

public enum EnumConstTipoIRRFModeloRps {

    TIPO_IRRF_CALCULAR(0),
    TIPO_IRRF_NAO_CALCULAR(1),
    TIPO_IRRF_HABILITAR(2);

    private final short value;

    private EnumConstTipoIRRFModeloRps(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
