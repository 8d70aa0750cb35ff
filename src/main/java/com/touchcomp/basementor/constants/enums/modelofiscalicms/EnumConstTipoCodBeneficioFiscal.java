/*
 * Defines where the tax-benefit code comes from, either the product or the fiscal model. Each
 * constant pairs a short code with a label, and get maps a stored code back to its constant.
 */
package com.touchcomp.basementor.constants.enums.modelofiscalicms;

public enum EnumConstTipoCodBeneficioFiscal {

    CONFORME_PRODUTO(0, "Conforme o produto"),
    CONFORME_MODELO(1, "Conforme o modelo fiscal");

    private final short value;
    private final String descricao;

    private EnumConstTipoCodBeneficioFiscal(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * get(0) returns CONFORME_PRODUTO. Any code other than 0 or 1 returns null, and so does a null
     * argument.
     */
    public static EnumConstTipoCodBeneficioFiscal get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTipoCodBeneficioFiscal e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
