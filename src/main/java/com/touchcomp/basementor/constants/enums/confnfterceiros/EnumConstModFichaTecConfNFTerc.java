/*
 * Technical-sheet mode when checking third-party invoices, held in a public Short: none is 0 and
 * all is 1.
 */
package com.touchcomp.basementor.constants.enums.confnfterceiros;

public enum EnumConstModFichaTecConfNFTerc {

    NAO_INFORMAR(0),
    INFORMAR_TODOS(1);

    public final short value;

    private EnumConstModFichaTecConfNFTerc(int value) {
        this.value = (short) value;
    }
}
