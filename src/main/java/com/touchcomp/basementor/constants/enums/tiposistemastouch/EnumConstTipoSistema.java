/*
 * A single system kind, the desktop one, with no stored code.
 */
package com.touchcomp.basementor.constants.enums.tiposistemastouch;

public enum EnumConstTipoSistema {

    DESKTOP;
}
