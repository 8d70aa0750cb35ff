/*
 * Which company a provision considers: the collaborator's as 0, or the company of the movement in
 * the period as 1, with labels for toString.
 */
package com.touchcomp.basementor.constants.enums.provisao;

public enum EnumConsiderarEmpresa {

    CONSIDERAR_EMPRESA_COLABORADOR(0, "Empresa do colaborador"),
    CONSIDERAR_EMPRESA_MOVIMENTACAO_COMPETENCIA(1, "Empresa da movimentação na competência");

    private final short value;
    private final String descricao;

    private EnumConsiderarEmpresa(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getEnumId() {
        return value;
    }

    /**
     * Runs a widened comparison over both constants. get((short) 0) gives
     * CONSIDERAR_EMPRESA_COLABORADOR, and null or another code gives null.
     */
    public static EnumConsiderarEmpresa get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConsiderarEmpresa e : values()) {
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
