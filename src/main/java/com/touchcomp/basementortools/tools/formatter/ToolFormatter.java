package com.touchcomp.basementortools.tools.formatter;

import contatocore.util.ContatoFormatUtil;

/**
 * Rounding and formatting of numbers (decimal comma).
 */
public class ToolFormatter {

    /**
     * The value rounded half up to the given decimals; null stays null.
     */
    public static Double arrredondarNumero(Double value, Integer casasDecimais) {
        return ContatoFormatUtil.arrredondarNumero(value, casasDecimais);
    }

    public static String formataNumero(Number value, int casasDecimais) {
        return ContatoFormatUtil.formataNumero(value, casasDecimais);
    }
}
