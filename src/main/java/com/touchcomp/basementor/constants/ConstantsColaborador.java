/*
 * Codes for an employee: Long codes for registering, extending or cancelling an asset, and Short
 * codes for the status of a time-clock day.
 */
package com.touchcomp.basementor.constants;

public class ConstantsColaborador {

    public static final Long CADASTRO_BEM = 1L;
    public static final Long PRORROGACAO_BEM = 2L;
    public static final Long CANCELAMENTO_BEM = 3L;
    /**
     * The day statuses run from 0 to 7 with no gaps, so a stored Short outside that range matches
     * none of them.
     */
    public static final Short STATUS_PONTO_NORMAL = (short) 0;
    public static final Short STATUS_PONTO_FOLGA = (short) 1;
    public static final Short STATUS_PONTO_FERIADO = (short) 2;
    public static final Short STATUS_PONTO_FALTA_DIA = (short) 3;
    public static final Short STATUS_PONTO_ATESTADO_DIA = (short) 4;
    public static final Short STATUS_PONTO_FERIAS = (short) 5;
    public static final Short STATUS_PONTO_AFASTAMENTO = (short) 6;
    public static final Short STATUS_PONTO_ABONO = (short) 7;

    private ConstantsColaborador() {
    }
}
