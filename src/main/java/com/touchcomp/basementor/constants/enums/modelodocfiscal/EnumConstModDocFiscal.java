/*
 * Lists the fiscal document models, pairing each model's string code with a label. get turns a
 * stored code back into its constant.
 */
package com.touchcomp.basementor.constants.enums.modelodocfiscal;

/**
 * Models of fiscal documents by their code in ModeloDocFiscal.
 */
public enum EnumConstModDocFiscal {

    NFE_55("55", "NF-e"),
    NFCE_65("65", "NFC-e"),
    CTE_57("57", "CT-e"),
    MDFE_58("58", "MDF-e"),
    NFSE("99", "NFS-e");

    private final String value;
    private final String descricao;

    private EnumConstModDocFiscal(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getCodigo() {
        return value;
    }

    /**
     * The string comparison is exact, so "55" returns NFE_55 and "99" returns NFSE. Padded text
     * such as " 55" returns null, as does a null argument.
     */
    public static EnumConstModDocFiscal get(String value) {
        if (value == null) {
            return null;
        }
        for (EnumConstModDocFiscal e : values()) {
            if (e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }
}
