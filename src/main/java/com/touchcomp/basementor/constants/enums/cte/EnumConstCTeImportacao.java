/*
 * What a CT-e import reads: a CT-e (0) or a PRE_RPS (1).
 */
package com.touchcomp.basementor.constants.enums.cte;

public enum EnumConstCTeImportacao {

    CTE(0),
    PRE_RPS(1);

    public final short value;

    private EnumConstCTeImportacao(int value) {
        this.value = (short) value;
    }
}
