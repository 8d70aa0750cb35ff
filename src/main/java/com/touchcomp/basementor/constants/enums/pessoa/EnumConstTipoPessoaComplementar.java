/*
 * Natural person as 0 and legal entity as 1, with get turning a stored Short back into its
 * constant.
 */
package com.touchcomp.basementor.constants.enums.pessoa;

public enum EnumConstTipoPessoaComplementar {

    FISICA(0),
    JURIDICA(1);

    private final short value;

    private EnumConstTipoPessoaComplementar(int value) {
        this.value = (short) value;
    }

    public short getEnumId() {
        return value;
    }

    /**
     * Null gives null. get((short) 1) gives JURIDICA, and any number other than 0 or 1 gives null.
     */
    public static EnumConstTipoPessoaComplementar get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTipoPessoaComplementar e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }
}
