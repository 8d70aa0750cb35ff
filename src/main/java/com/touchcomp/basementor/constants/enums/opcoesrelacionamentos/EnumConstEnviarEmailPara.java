/*
 * Recipients of relationship emails: the user, the person or both, coded 0 to 2 with labels
 * returned by toString.
 */
package com.touchcomp.basementor.constants.enums.opcoesrelacionamentos;

public enum EnumConstEnviarEmailPara {

    USUARIO(0, "Usuário do relacionamento"),
    PESSOA(1, "Pessoa do relacionamento"),
    AMBOS(2, "Ambos");

    private final short value;
    private final String descricao;

    private EnumConstEnviarEmailPara(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Compares as long values. get((short) 2) gives AMBOS, and null or a code beyond 2 gives null.
     */
    public static EnumConstEnviarEmailPara get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstEnviarEmailPara e : values()) {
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
