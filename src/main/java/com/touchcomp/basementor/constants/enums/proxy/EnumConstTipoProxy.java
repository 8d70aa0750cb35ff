/*
 * Proxy uses, for HTTP browsing or for email, as plain constants without a code.
 */
package com.touchcomp.basementor.constants.enums.proxy;

public enum EnumConstTipoProxy {

    NAVEGACAO_HTTP,
    EMAIL;
}
