/*
 * Operation indicator of the SPED record F100, with codes "0" to "2" and labels that begin with
 * the code.
 */
package com.touchcomp.basementor.constants.enums.spedpiscofins;

public enum EnumConstSpedContF100IndOperacao {

    AQUISICAO_CUSTO_DESPESA_COM_CREDITO("0", "0 - Aquisição, custo, despesa ou encargo sujeito a crédito"),
    RECEITA_COM_CONTRIBUICAO("1", "1 - Receita sujeita ao pagamento da contribuição"),
    RECEITA_SEM_CONTRIBUICAO("2", "2 - Receita não sujeita ao pagamento da contribuição");

    private final String value;
    private final String descricao;

    private EnumConstSpedContF100IndOperacao(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getValue() {
        return value;
    }

    /**
     * Uses an exact string match. "1" gives RECEITA_COM_CONTRIBUICAO, while null, " 1" or "3" give
     * null.
     */
    public static EnumConstSpedContF100IndOperacao get(String value) {
        if (value == null) {
            return null;
        }
        for (EnumConstSpedContF100IndOperacao e : values()) {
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
