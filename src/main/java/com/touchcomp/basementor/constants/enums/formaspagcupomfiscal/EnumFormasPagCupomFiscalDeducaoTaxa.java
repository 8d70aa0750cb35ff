/*
 * Two fee-deduction options, one for a single instalment and one for every instalment. Each
 * carries a short code, 0 or 1, which getValue returns.
 */
package com.touchcomp.basementor.constants.enums.formaspagcupomfiscal;

public enum EnumFormasPagCupomFiscalDeducaoTaxa {

    DEDUCAO_UNICA_PARCELA(0),
    DEDUCAO_TODAS_PARCELAS(1);

    private final short value;

    private EnumFormasPagCupomFiscalDeducaoTaxa(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
