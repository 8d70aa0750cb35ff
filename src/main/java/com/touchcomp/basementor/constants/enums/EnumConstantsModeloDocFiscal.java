/*
 * Fiscal document models with their two-digit String codes: NF-e is 55, NFC-e 65 and CT-e 57.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumConstantsModeloDocFiscal {

    NFE_55("55"),
    NFCE_65("65"),
    CTE_57("57");

    private final String value;

    private EnumConstantsModeloDocFiscal(String value) {
        this.value = value;
    }

    public String getCodigo() {
        return value;
    }
}
