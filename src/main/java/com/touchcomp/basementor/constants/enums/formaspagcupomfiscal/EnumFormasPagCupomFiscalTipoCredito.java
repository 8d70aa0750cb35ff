/*
 * Three credit payment types, coded 0, 1 and 2, for a fiscal coupon's payment method. There is no
 * reverse lookup, so callers compare against getValue themselves.
 */
package com.touchcomp.basementor.constants.enums.formaspagcupomfiscal;

public enum EnumFormasPagCupomFiscalTipoCredito {

    CREDITO_A_VISTA(0),
    CREDITO_PARC_LOJA(1),
    CREDITO_PARC_ADMINISTRADORA(2);

    private final short value;

    private EnumFormasPagCupomFiscalTipoCredito(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
