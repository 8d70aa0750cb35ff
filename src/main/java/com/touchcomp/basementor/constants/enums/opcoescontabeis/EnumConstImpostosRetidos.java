/*
 * Withheld taxes ISS and IRRF, as plain constants with no stored code.
 */
package com.touchcomp.basementor.constants.enums.opcoescontabeis;

public enum EnumConstImpostosRetidos {

    ISS,
    IRRF;
}
