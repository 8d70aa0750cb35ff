/*
 * Ways a cost analysis handles returns; only one exists, updating the cost value on the movement
 * date, with a Short code and a label.
 */
package com.touchcomp.basementor.constants.enums.analisecustoprod;

public enum EnumAnaCustoTipoProcDevolucoes {

    ATUALIZAR_VALOR_CUSTO_DATA_MOVIMENTO(0, "Atualizar o valor de custo na data do movimento");

    private final short value;
    private final String descricao;

    private EnumAnaCustoTipoProcDevolucoes(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * A null code, or any code other than 0, returns null.
     */
    public static EnumAnaCustoTipoProcDevolucoes get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumAnaCustoTipoProcDevolucoes e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns the Portuguese label, not the constant name.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
