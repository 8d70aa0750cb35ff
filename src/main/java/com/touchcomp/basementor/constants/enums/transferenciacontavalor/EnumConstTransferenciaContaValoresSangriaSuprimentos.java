/*
 * What a cash withdrawal or supply generates: nothing (0), a bank movement (1) or a transfer
 * between accounts (2), each with a label that toString returns.
 */
package com.touchcomp.basementor.constants.enums.transferenciacontavalor;

public enum EnumConstTransferenciaContaValoresSangriaSuprimentos {

    NAO_GERAR((short) 0, "Não gerar"),
    GERAR_MOV_BANCARIO((short) 1, "Gerar movimento bancário"),
    GERAR_TRANSFERENCIA((short) 2, "Gerar transferência entre contas");

    private final Short enumId;

    private final String descricao;

    private EnumConstTransferenciaContaValoresSangriaSuprimentos(Short enumId, String descricao) {
        this.enumId = enumId;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return enumId;
    }

    /**
     * Compares unboxed shorts, so a Short 2 finds GERAR_TRANSFERENCIA; null or an unknown code
     * such as 5 gives null.
     */
    public static EnumConstTransferenciaContaValoresSangriaSuprimentos get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTransferenciaContaValoresSangriaSuprimentos e : values()) {
            if (e.enumId.shortValue() == value) {
                return e;
            }
        }
        return null;
    }

    /**
     * String concatenation and display show the Portuguese label instead of the constant name;
     * name() still gives the constant.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
