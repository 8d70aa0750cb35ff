package com.touchcomp.basementor.constants.enums.cte.sefaz;

/**
 * Kinds of emission of the CT-e (tpEmis).
 */
public enum ConstCTeTipoEmissao {

    EMISSAO_NORMAL("1");

    private final String value;

    private ConstCTeTipoEmissao(String value) {
        this.value = value;
    }

    public String getCodigo() {
        return value;
    }
}
