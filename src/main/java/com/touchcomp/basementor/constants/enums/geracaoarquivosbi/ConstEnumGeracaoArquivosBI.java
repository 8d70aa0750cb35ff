/*
 * Two BI file-generation modes, coded 0 and 1, read straight from the public final value field,
 * since the enum has no getter.
 */
package com.touchcomp.basementor.constants.enums.geracaoarquivosbi;

public enum ConstEnumGeracaoArquivosBI {

    GERAR_BI_FILTROS(0),
    GERAR_BI_SELECIONADOS(1);

    public final short value;

    private ConstEnumGeracaoArquivosBI(int value) {
        this.value = (short) value;
    }
}
