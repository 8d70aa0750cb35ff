package com.touchcomp.basementorversao.model.temp;

/**
 * What the vendor tells of a version: the address of its change report.
 */
public class DTOInfoVersao {

    private final String urlArquivoVersao;

    public DTOInfoVersao(String urlArquivoVersao) {
        this.urlArquivoVersao = urlArquivoVersao;
    }

    public String getUrlArquivoVersao() {
        return urlArquivoVersao;
    }
}
