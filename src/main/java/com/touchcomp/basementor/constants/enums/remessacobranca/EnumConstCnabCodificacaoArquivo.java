/*
 * CNAB file encodings, each pairing a charset name with the label that toString shows. getEnumId
 * returns the charset name, not the label.
 */
package com.touchcomp.basementor.constants.enums.remessacobranca;

/**
 * Character sets of the CNAB files; the value is the Java charset name.
 */
public enum EnumConstCnabCodificacaoArquivo {

    ANSI("windows-1252", "ANSI"),
    ISO88591("ISO-8859-1", "ISO-8859-1");

    private final String value;
    private final String descricao;

    private EnumConstCnabCodificacaoArquivo(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getEnumId() {
        return value;
    }

    /**
     * Matches the charset name exactly. "ISO-8859-1" gives ISO88591, while "ANSI", "iso-8859-1"
     * and null all give null.
     */
    public static EnumConstCnabCodificacaoArquivo get(String value) {
        if (value == null) {
            return null;
        }
        for (EnumConstCnabCodificacaoArquivo e : values()) {
            if (e.value.equals(value)) {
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
