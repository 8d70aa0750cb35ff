/*
 * The SPED PIS/COFINS record 0120 reasons, as two-digit string codes. Each has a label that
 * repeats the code for display, and get maps a stored code back to its constant.
 */
package com.touchcomp.basementor.constants.enums.spedpiscofins;

/**
 * Reasons of the record 0120 for a PIS/COFINS bookkeeping month without data.
 */
public enum EnumConstSpedCont0120SemDados {

    IMUNE_ISENTA_IRPJ("01", "01 - Pessoa jurídica imune ou isenta do IRPJ"),
    ORGAO_PUBLICO("02", "02 - Órgãos públicos, autarquias e fundações públicas"),
    PESSOA_JURIDICA_INATIVA("03", "03 - Pessoa jurídica inativa"),
    SEM_OPERACOES("04", "04 - Pessoa jurídica em geral, sem operações geradoras de receitas ou créditos"),
    SCP_SEM_OPERACOES("05", "05 - Sociedade em conta de participação sem operações"),
    COOPERATIVA_SEM_OPERACOES("06", "06 - Sociedade cooperativa sem operações"),
    INCORPORACAO_FUSAO_CISAO("07", "07 - Escrituração decorrente de incorporação, fusão ou cisão, sem operações"),
    DEMAIS_HIPOTESES("99", "99 - Demais hipóteses de dispensa de escrituração");

    private final String value;
    private final String descricao;

    private EnumConstSpedCont0120SemDados(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getValue() {
        return value;
    }

    /**
     * Runs a linear, exact string match over the eight constants. "07" gives
     * INCORPORACAO_FUSAO_CISAO, while "7" lacks the leading zero and, like null or "08", gives
     * null.
     */
    public static EnumConstSpedCont0120SemDados get(String value) {
        if (value == null) {
            return null;
        }
        for (EnumConstSpedCont0120SemDados e : values()) {
            if (e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns a label that already starts with its code, such as "99 - ...", so a list shows code
     * and text without adding the code itself.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
