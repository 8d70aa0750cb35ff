/*
 * Defines the toll-voucher kinds, each pairing a short code starting at 1 with a label. get maps a
 * stored code back to its constant.
 */
package com.touchcomp.basementor.constants.enums.manifestocteeletronico;

/**
 * Kinds of toll voucher of the MDF-e (tpValePed).
 */
public enum EnumConstManifestoCteTipoValePedagio {

    TAG(1, "TAG"),
    CUPOM(2, "Cupom"),
    CARTAO(3, "Cartão");

    private final short value;
    private final String descricao;

    private EnumConstManifestoCteTipoValePedagio(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getEnumId() {
        return value;
    }

    /**
     * The stored short is widened to long before comparing, so get(3) returns CARTAO. Because
     * codes start at 1, get(0) returns null, as does a null argument.
     */
    public static EnumConstManifestoCteTipoValePedagio get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstManifestoCteTipoValePedagio e : values()) {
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
