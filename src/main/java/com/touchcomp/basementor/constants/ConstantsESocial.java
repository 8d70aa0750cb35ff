/*
 * Codes for eSocial reporting: Long record numbers equal to the number in each name, Long codes
 * for rectifying a leave, Short flags, String codes and a few payroll codes.
 */
package com.touchcomp.basementor.constants;

public class ConstantsESocial {

    public static final Long REGISTRO_1200 = 1200L;
    public static final Long REGISTRO_1210 = 1210L;
    public static final Long REGISTRO_1250 = 1250L;
    public static final Long REGISTRO_1280 = 1280L;
    public static final Long REGISTRO_2190 = 2190L;
    public static final Long REGISTRO_2200 = 2200L;
    public static final Long REGISTRO_2205 = 2205L;
    public static final Long REGISTRO_2206 = 2206L;
    public static final Long REGISTRO_2220 = 2220L;
    public static final Long REGISTRO_2230 = 2230L;
    public static final Long REGISTRO_2250 = 2250L;
    public static final Long REGISTRO_2299 = 2299L;
    public static final Long REGISTRO_2300 = 2300L;
    public static final Long REGISTRO_2306 = 2306L;
    public static final Long REGISTRO_2399 = 2399L;
    public static final Long REGISTRO_3000 = 3000L;
    public static final Long RETIFICAR_AFASTAMENTO_SAIDA = 22301L;
    public static final Long RETIFICAR_AFASTAMENTO_RETORNO = 22302L;
    /**
     * These are Short 0 and 1; Short.equals against a Long or Integer 0 is false, so compare them
     * with a boxed Short or by primitive value.
     */
    public static final Short AF_SAIDA = (short) 0;
    public static final Short AF_RETORNO = (short) 1;
    /**
     * These codes are text, not numbers, so compare them with equals on Strings; the same text "1"
     * means a monthly payroll in one field and the taxpayer's own process in another.
     */
    public static final String ESOC_FOLHA_MENSAL = "1";
    public static final String ESOC_FOLHA_ANUAL = "2";
    public static final String PROCESSO_PROPRIO_CONTRIBUINTE = "1";
    public static final String PROCESO_OUTRA_ENTIDADE = "2";
    public static final Short S1280_SUBSTITUIDA_INTEGRALMENTE = (short) 1;
    public static final Short S1280_SUBSTITUIDA_PARCIALMENTE = (short) 2;
    public static final Short S1020_FOLHA = (short) 1;
    public static final Short S1020_FERIAS = (short) 2;
    public static final Short S1020_RESCISAO = (short) 3;
    /**
     * Payroll codes are Long, except the loan code, which is a String, so a Long comparison never
     * matches it.
     */
    public static final Long CODIGO_SALARIO_FAMILIA = 1409L;
    public static final Long CODIGO_SALARIO_FAMILIA_COMPLEMENTO = 1410L;
    public static final String EMPRESTIMO_ESOCIAL_ECONSIGNADO = "9253";
    public static final Long CODIGO_LIQUIDO_DESLIGAMENTO = 5504L;

    private ConstantsESocial() {
    }
}
