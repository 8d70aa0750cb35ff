/*
 * Holds the NF-e payment means with their two-digit tPag codes. Callers turn a stored code back
 * into a constant with valueOfCodigo, or test a code for a card with isCartaoDebCred.
 */
package com.touchcomp.basementor.constants.enums.nfe;

/**
 * Means of payment of an NF-e (tPag), by their code in TipoPagamentoNFe.
 */
public enum EnumConstNFeTipoPagNFe {

    DINHEIRO("01"),
    CHEQUE("02"),
    CARTAO_CREDITO("03"),
    CARTAO_DEBITO("04"),
    CREDITO_LOJA("05"),
    VALE_ALIMENTACAO("10"),
    VALE_REFEICAO("11"),
    VALE_PRESENTE("12"),
    VALE_COMBUSTIVEL("13"),
    BOLETO_BANCARIO("15"),
    DEPOSITO_BANCARIO("16"),
    PIX("17"),
    SEM_PAGAMENTO("90"),
    OUTROS("99");

    private final String value;

    private EnumConstNFeTipoPagNFe(String value) {
        this.value = value;
    }

    public String getCodigo() {
        return value;
    }

    /**
     * Scans the constants with exact string equality, so "3" does not find CARTAO_CREDITO, which
     * needs "03". Null or an unknown code gives null.
     */
    public static EnumConstNFeTipoPagNFe valueOfCodigo(String value) {
        if (value == null) {
            return null;
        }
        for (EnumConstNFeTipoPagNFe e : values()) {
            if (e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }

    /**
     * A null code gives false, because the constant's code is the receiver of equals.
     */
    public static boolean isCartaoDebCred(String codigo) {
        return CARTAO_CREDITO.value.equals(codigo) || CARTAO_DEBITO.value.equals(codigo);
    }
}
