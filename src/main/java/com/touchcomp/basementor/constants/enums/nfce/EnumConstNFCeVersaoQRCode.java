/*
 * Lists the supported NFC-e QR code versions. Each constant pairs a boxed Short identifier, 2 or
 * 3, with a label, and valueOfCodigo maps an identifier back to its constant.
 */
package com.touchcomp.basementor.constants.enums.nfce;

public enum EnumConstNFCeVersaoQRCode {

    VERSAO_2_0((short) 2, "Versão 2.0"),
    VERSAO_3_0((short) 3, "Versão 3.0");

    private final Short enumId;

    private final String descricao;

    private EnumConstNFCeVersaoQRCode(Short enumId, String descricao) {
        this.enumId = enumId;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return enumId;
    }

    /**
     * Both sides are unboxed to short before comparing, so valueOfCodigo(3) returns VERSAO_3_0. An
     * unsupported version such as 1 returns null, and so does a null argument.
     */
    public static EnumConstNFCeVersaoQRCode valueOfCodigo(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstNFCeVersaoQRCode e : values()) {
            if (e.enumId.shortValue() == value) {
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
