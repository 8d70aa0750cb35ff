/*
 * Two purchase import choices for the conversion factor, coded 0 and 1 and returned as a short by
 * getValue.
 */
package com.touchcomp.basementor.constants.enums.opcoescompra;

public enum EnumConstOpCompraTpImpFatorConv {

    IMPORTAR_CONF_XML_USAR_FATOR(0),
    IMPORTAR_CONF_ORDEM_COMPRA(1);

    private final short value;

    private EnumConstOpCompraTpImpFatorConv(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
