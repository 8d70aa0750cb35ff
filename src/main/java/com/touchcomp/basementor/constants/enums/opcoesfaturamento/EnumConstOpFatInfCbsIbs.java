/*
 * Whether billing informs CBS/IBS, as code 0 or 1 with a Portuguese label. toString returns that
 * label, so name() is needed to get the constant's name.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamento;

public enum EnumConstOpFatInfCbsIbs {

    NAO_INFORMAR(0, "Não informar"),
    INFORMAR(1, "Informar");

    private final short value;

    private final String descricao;

    private EnumConstOpFatInfCbsIbs(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * Compares each constant's short against the unboxed argument. get((short) 1) gives INFORMAR,
     * while null or any other number gives null.
     */
    public static EnumConstOpFatInfCbsIbs get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstOpFatInfCbsIbs e : values()) {
            if (e.value == value) {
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
