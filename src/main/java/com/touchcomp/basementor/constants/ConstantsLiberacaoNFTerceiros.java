/*
 * Short codes for releasing a third-party invoice: locked is 0 and unlocked is 1, and the
 * releasing area runs from stock 0 through tax and finance to quality 3.
 */
package com.touchcomp.basementor.constants;

public class ConstantsLiberacaoNFTerceiros {

    public static final Short STATUS_TRAVADO = (short) 0;
    public static final Short STATUS_DESTRAVADO = (short) 1;
    public static final Short LIBERACAO_ESTOQUE = (short) 0;
    public static final Short LIBERACAO_FISCAL = (short) 1;
    public static final Short LIBERACAO_FINANCEIRA = (short) 2;
    public static final Short LIBERACAO_QUALIDADE = (short) 3;

    private ConstantsLiberacaoNFTerceiros() {
    }
}
