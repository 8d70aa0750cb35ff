/*
 * Codes kept in a title's pay/receive field, returned by getValue as a short; there is no lookup
 * from a code back to a constant.
 */
package com.touchcomp.basementor.constants.enums.titulo;

/**
 * Titulo.pagRec: 0 for payable titles, 1 for receivable ones.
 */
public enum EnumConstTituloPagRec {

    TIPO_TITULO_PAG(0),
    TIPO_TITULO_REC(1);

    private final short value;

    private EnumConstTituloPagRec(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
