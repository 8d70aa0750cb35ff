/*
 * Template kind of a BI report, JASPER or WORD, with no stored code.
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntTipoTemplate {

    JASPER,
    WORD;
}
