/*
 * Defines whether the ICMS ST factor multiplies or divides, coded 0 and 1 with labels. get accepts
 * a code of any type.
 */
package com.touchcomp.basementor.constants.enums.modelofiscalicmsst;

public enum EnumConstModFiscalIcmsSTFatorCalculo {

    FATOR_CALCULO_MULTIPLICADOR(0, "Multiplicador"),
    FATOR_CALCULO_DIVISOR(1, "Divisor");

    private final short value;
    private final String descricao;

    private EnumConstModFiscalIcmsSTFatorCalculo(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Both sides are compared as text, so Short 1, Integer 1, Long 1 and "1" all return
     * FATOR_CALCULO_DIVISOR. A Double 1.0 renders as "1.0" and matches nothing, and neither does
     * "01". A null argument returns null.
     */
    public static EnumConstModFiscalIcmsSTFatorCalculo get(Object value) {
        if (value == null) {
            return null;
        }
        for (EnumConstModFiscalIcmsSTFatorCalculo e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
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
