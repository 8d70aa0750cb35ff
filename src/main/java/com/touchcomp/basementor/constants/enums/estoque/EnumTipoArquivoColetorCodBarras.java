/*
 * Layouts of a barcode collector file, with two or three columns split by a separator; toString
 * gives the descriptive label instead of the constant name.
 */
package com.touchcomp.basementor.constants.enums.estoque;

public enum EnumTipoArquivoColetorCodBarras {

    DUAS_COLUNAS_COM_SEPARADOR("Duas colunas com separador (código;quantidade)"),
    TRES_COLUNAS_COM_SEPARADOR("Três colunas com separador (código;lote;quantidade)");

    private final String descricao;

    private EnumTipoArquivoColetorCodBarras(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
