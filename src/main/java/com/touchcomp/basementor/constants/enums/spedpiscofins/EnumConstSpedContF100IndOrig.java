/*
 * Origin indicator of the SPED record F100: domestic market as "0" or import as "1", each label
 * starting with its code.
 */
package com.touchcomp.basementor.constants.enums.spedpiscofins;

public enum EnumConstSpedContF100IndOrig {

    MERCADO_INTERNO("0", "0 - Operação no mercado interno"),
    IMPORTACAO("1", "1 - Operação de importação");

    private final String value;
    private final String descricao;

    private EnumConstSpedContF100IndOrig(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the code exactly. "1" gives IMPORTACAO, and null or any other string gives null.
     */
    public static EnumConstSpedContF100IndOrig get(String value) {
        if (value == null) {
            return null;
        }
        for (EnumConstSpedContF100IndOrig e : values()) {
            if (e.value.equals(value)) {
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
