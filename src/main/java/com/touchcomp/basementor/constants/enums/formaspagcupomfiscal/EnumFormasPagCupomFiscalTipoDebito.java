/*
 * Three debit payment types, coded 0, 1 and 2, for a fiscal coupon's payment method. There is no
 * reverse lookup, so callers compare against getValue themselves.
 */
package com.touchcomp.basementor.constants.enums.formaspagcupomfiscal;

public enum EnumFormasPagCupomFiscalTipoDebito {

    DEBITO_A_VISTA(0),
    DEBITO_PRE_DATADO(1),
    DEBITO_OUTROS(2);

    private final short value;

    private EnumFormasPagCupomFiscalTipoDebito(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
