package com.touchcomp.basementor.constants.enums.titulo;

/**
 * Kinds of title a user group may handle.
 */
public enum EnumConstTituloPagRecRel {

    TIPO_TITULO_PAG(0),
    TIPO_TITULO_REC(1),
    AMBOS(2);

    private final short value;

    private EnumConstTituloPagRecRel(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }

    public static EnumConstTituloPagRecRel get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTituloPagRecRel e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }

    /**
     * True when only payable titles may be handled.
     */
    public boolean isPagamento() {
        return this == TIPO_TITULO_PAG;
    }

    /**
     * True when only receivable titles may be handled.
     */
    public boolean isRecebimento() {
        return this == TIPO_TITULO_REC;
    }
}
