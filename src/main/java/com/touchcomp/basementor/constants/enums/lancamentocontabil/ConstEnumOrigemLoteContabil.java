/*
 * Lists the origins of an accounting batch. Each constant pairs the string code stored on the
 * batch with a readable description, and getEnumSTRDescricao turns a stored code into text for
 * display.
 */
package com.touchcomp.basementor.constants.enums.lancamentocontabil;

public enum ConstEnumOrigemLoteContabil {

    MANUAL("0", "Manual"),
    LANCAMENTO("1", "Lançamento"),
    GNRE("2", "GNRE"),
    INTEGRACAO_IMPOSTO_FOLHA("3", "Integração de impostos da folha"),
    DEPRECIACAO_BEM("4", "Depreciação de bens"),
    RENEGOCIACAO_TITULOS("5", "Renegociação de títulos"),
    ENCERRAMENTO_CONTABIL("6", "Encerramento contábil"),
    INTEGRACAO_TAXA_CAMBIAL("7", "Integração de taxa cambial"),
    BORDERO_CHEQUES_TERCEIROS("8", "Borderô de cheques de terceiros");

    private final String value;
    private final String descricao;

    private ConstEnumOrigemLoteContabil(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getValue() {
        return value;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * The description of the origin stored in a LoteContabil, or the stored value itself when
     * it names no constant.
     */
    public static String getEnumSTRDescricao(String value) {
        // The match is an exact string comparison, so "4" gives "Depreciação de bens" while "04"
        // matches no constant and comes back unchanged. A null argument matches nothing and is
        // returned as null.
        for (ConstEnumOrigemLoteContabil e : values()) {
            if (e.value.equals(value)) {
                return e.descricao;
            }
        }
        return value;
    }
}
