package com.touchcomp.basementortools.constants;

/**
 * The operators of a search filter. The value is the code stored in the user's search
 * preferences and given to the DAO searches (0 is "equal").
 */
public enum EnumConstantsCriteria {

    EQUAL((short) 0, "Igual"),
    NOT_EQUAL((short) 1, "Diferente"),
    GREATER((short) 2, "Maior"),
    GREATER_EQUAL((short) 3, "Maior ou igual"),
    LESS((short) 4, "Menor"),
    LESS_EQUAL((short) 5, "Menor ou igual"),
    BETWEEN((short) 6, "Entre"),
    LIKE((short) 7, "Inicia com"),
    ILIKE((short) 8, "Contém"),
    IS_NULL((short) 9, "Não informado"),
    IS_NOT_NULL((short) 10, "Informado");

    public final short value;

    private final String descricao;

    private EnumConstantsCriteria(short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    public String getDescricao() {
        return descricao;
    }

    public static EnumConstantsCriteria valueOfByValue(Number value) {
        if (value == null) {
            return null;
        }
        for (EnumConstantsCriteria e : values()) {
            if (e.value == value.shortValue()) {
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
