/*
 * Document type behind a delivery control, as a Short: own invoice is 0, NFC-e 1 and order 2.
 */
package com.touchcomp.basementor.constants.enums.controleentreganotapropria;

public enum EnumConstControleEntregaNotaPropriaTipo {

    NOTA_PROPRIA(0),
    NFCE(1),
    PEDIDO(2);

    private final short value;

    private EnumConstControleEntregaNotaPropriaTipo(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
