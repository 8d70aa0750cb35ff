/*
 * Tax regime for DCTF, presumed profit or real profit, with no stored code.
 */
package com.touchcomp.basementor.constants.enums.dctf;

public enum EnumConstTipoRegimeApurDCTF {

    LUCRO_PRESUMIDO, LUCRO_REAL;
}
