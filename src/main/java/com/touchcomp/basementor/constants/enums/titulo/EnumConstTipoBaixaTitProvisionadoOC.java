/*
 * Settlement modes for provisioned titles, stored as a short; only
 * BAIXAR_TIT_PROV_OC_VENC_MAIS_RECENTE exists, with code 0.
 */
package com.touchcomp.basementor.constants.enums.titulo;

public enum EnumConstTipoBaixaTitProvisionadoOC {

    BAIXAR_TIT_PROV_OC_VENC_MAIS_RECENTE(0);

    private final short value;

    private EnumConstTipoBaixaTitProvisionadoOC(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
