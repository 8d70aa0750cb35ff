/*
 * How often a DCTF is filed, monthly or quarterly, with no stored code.
 */
package com.touchcomp.basementor.constants.enums.dctf;

public enum EnumConstPeriodicidadeDCTF {

    MENSAL, TRIMESTRAL;
}
