/*
 * Codes 0 to 2 of the MDF-e tpAntecip setting, each with a Portuguese label. A list shows the text
 * returned by toString, while getEnumId gives the stored short.
 */
package com.touchcomp.basementor.constants.enums.opcoesfaturamentomanifestocte;

/**
 * Permission to bring forward the instalments of the MDF-e payment (tpAntecip).
 */
public enum EnumConstManifestoCteTipoAntecipado {

    NAO_PERMITE_ANTECIPAR(0, "Não permite antecipar"),
    PERMITE_ANTECIPAR(1, "Permite antecipar as parcelas"),
    PERMITE_ANTECIPAR_CONFIRMACAO(2, "Permite antecipar as parcelas mediante confirmação");

    private final short value;
    private final String descricao;

    private EnumConstManifestoCteTipoAntecipado(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getEnumId() {
        return value;
    }

    /**
     * Widens both sides to long before comparing. get((short) 2) returns
     * PERMITE_ANTECIPAR_CONFIRMACAO, and null or a code outside 0 to 2 returns null.
     */
    public static EnumConstManifestoCteTipoAntecipado get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstManifestoCteTipoAntecipado e : values()) {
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
