/*
 * Kind of item check for third-party invoices; only one kind is declared, code 1.
 */
package com.touchcomp.basementor.constants.enums.confnfterceiros;

public enum EnumConstTipoConfNFTercItens {

    CONF_CADASTRO_PROD(1);

    public final short value;

    private EnumConstTipoConfNFTercItens(int value) {
        this.value = (short) value;
    }
}
