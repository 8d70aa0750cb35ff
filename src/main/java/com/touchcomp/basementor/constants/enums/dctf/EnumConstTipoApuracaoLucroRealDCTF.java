/*
 * Basis of the real-profit calculation for DCTF, ESTIMATIVA or REAL, with no code.
 */
package com.touchcomp.basementor.constants.enums.dctf;

public enum EnumConstTipoApuracaoLucroRealDCTF {

    ESTIMATIVA, REAL;
}
