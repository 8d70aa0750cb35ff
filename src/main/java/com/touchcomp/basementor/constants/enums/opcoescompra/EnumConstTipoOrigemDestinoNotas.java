/*
 * Origin or destination kind of notes: 0 for the logged-in company, 1 for a customer or supplier,
 * returned as short values.
 */
package com.touchcomp.basementor.constants.enums.opcoescompra;

public enum EnumConstTipoOrigemDestinoNotas {

    TIPO_ORIG_DEST_EMPRESA_LOGADA(0),
    TIPO_ORIG_DEST_CLIENTE_FORNECEDOR(1);

    private final short value;

    private EnumConstTipoOrigemDestinoNotas(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
