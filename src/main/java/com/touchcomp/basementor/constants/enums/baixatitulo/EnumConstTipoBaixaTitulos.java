/*
 * Kinds of title settlement; only the default original kind is declared.
 */
package com.touchcomp.basementor.constants.enums.baixatitulo;

public enum EnumConstTipoBaixaTitulos {

    BAIXA_TITULOS_ORIG_PADRAO;
}
