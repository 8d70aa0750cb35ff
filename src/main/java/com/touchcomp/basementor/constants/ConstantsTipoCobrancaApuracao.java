/*
 * Short codes for how a billing run handles its charge: 0 makes no title, then boleto, account
 * debit, title only and creditor title, up to 5, GERAR_ARQUIVO_X8.
 */
package com.touchcomp.basementor.constants;

public class ConstantsTipoCobrancaApuracao {

    public static final Short NAO_GERAR_TITULO = (short) 0;
    public static final Short GERAR_TITULO_BOLETO = (short) 1;
    public static final Short GERAR_TITULO_DEBITO_CONTA = (short) 2;
    public static final Short GERAR_SOMENTE_TITULO = (short) 3;
    public static final Short GERAR_TITULO_CREDOR = (short) 4;
    public static final Short GERAR_ARQUIVO_X8 = (short) 5;

    private ConstantsTipoCobrancaApuracao() {
    }
}
