/*
 * The codes are six-digit Strings returned by getCodigo; compare them as text, since a number such
 * as 210200 does not equal them.
 */
package com.touchcomp.basementor.constants.enums.eventonfe;

/**
 * Codes of the recipient's manifestation events of an NF-e.
 */
public enum NFeConstTipoManifestoDestNFe {

    CONFIRMACAO_DA_OPERACAO("210200"),
    CIENCIA_DA_EMISSAO("210210"),
    DESCONHECIMENTO_DA_OPERACAO("210220"),
    OPERACAO_NAO_REALIZADA("210240");

    private final String value;

    private NFeConstTipoManifestoDestNFe(String value) {
        this.value = value;
    }

    public String getCodigo() {
        return value;
    }
}
