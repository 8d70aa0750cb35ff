/*
 * Maps each buyer-presence indicator to its short code and a label that begins with that code.
 * getValue and getEnumId return the same code. valueOfCodigo looks a constant up from a code of
 * any type by comparing text, so a numeric or string code resolves the same way.
 */
package com.touchcomp.basementor.constants.enums.nfe;

/**
 * Indicator of the buyer's presence in an NF-e (indPres).
 */
public enum EnumConstNFeIndicadorPresConsumidor {

    NAO_APLICA(0, "0 - Não se aplica"),
    OPERACAO_PRESENCIAL(1, "1 - Operação presencial"),
    OPERACAO_NAO_PRESENCIAL_INTERNET(2, "2 - Operação não presencial, pela internet"),
    OPERACAO_NAO_PRESENCIAL_TELEATENDIMENTO(3, "3 - Operação não presencial, teleatendimento"),
    NFCE_ENTREGA_DOMICILIO(4, "4 - NFC-e em operação com entrega a domicílio"),
    OPERACAO_PRESENCIAL_FORA_ESTABELECIMENTO(5, "5 - Operação presencial, fora do estabelecimento"),
    OPERACAO_NAO_PRESENCIAL_OUTROS(9, "9 - Operação não presencial, outros");

    private final short value;
    private final String descricao;

    private EnumConstNFeIndicadorPresConsumidor(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    public short getEnumId() {
        return value;
    }

    /**
     * The codes skip 6 to 8, so valueOfCodigo(7) returns null while 9 and "9" both return
     * OPERACAO_NAO_PRESENCIAL_OUTROS. "09" matches nothing because the text differs, and a null
     * argument returns null.
     */
    public static EnumConstNFeIndicadorPresConsumidor valueOfCodigo(Object value) {
        if (value == null) {
            return null;
        }
        for (EnumConstNFeIndicadorPresConsumidor e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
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
