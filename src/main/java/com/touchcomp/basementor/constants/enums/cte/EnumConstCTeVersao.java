/*
 * CT-e layout versions held as text; getCodigoStr returns it, for example "4.00" for VERSAO_4_00.
 */
package com.touchcomp.basementor.constants.enums.cte;

public enum EnumConstCTeVersao {

    VERSAO_3_00("3.00"),
    VERSAO_4_00("4.00");

    private final String value;

    private EnumConstCTeVersao(String value) {
        this.value = value;
    }

    public String getCodigoStr() {
        return String.valueOf(value);
    }
}
