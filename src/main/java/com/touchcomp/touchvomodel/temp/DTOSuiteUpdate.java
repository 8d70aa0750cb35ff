/*
 * Holds the data of a suite update as plain getters and setters with no checks. DTOVersao
 * describes one version by code, description and three Short flags, and owns a list of
 * DTOVersaoItem. Each item names an application and three file URLs. The outer class has no state
 * of its own; only its two nested classes carry data.
 */
package com.touchcomp.touchvomodel.temp;

import java.util.List;

/**
 * What the version server tells about a suite update: its versions and, for each, the files of
 * its applications.
 */
public class DTOSuiteUpdate {

    /**
     * One version. Nothing here checks its code or flag values, and itens stays null until
     * setItens is called.
     */
    public static class DTOVersao {
        private String codigo;
        private String descricao;
        /**
         * liberada, maturidade and versaoPatch are Short objects, so each may be null as well as
         * hold a number. No range of values is enforced here.
         */
        private Short liberada;
        private Short maturidade;
        private Short versaoPatch;
        /**
         * Nothing here sets a default, so code reading an unset version must expect null rather
         * than an empty list.
         */
        private List<DTOVersaoItem> itens;

        public String getCodigo() {
            return codigo;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public Short getLiberada() {
            return liberada;
        }

        public void setLiberada(Short liberada) {
            this.liberada = liberada;
        }

        public Short getMaturidade() {
            return maturidade;
        }

        public void setMaturidade(Short maturidade) {
            this.maturidade = maturidade;
        }

        public Short getVersaoPatch() {
            return versaoPatch;
        }

        public void setVersaoPatch(Short versaoPatch) {
            this.versaoPatch = versaoPatch;
        }

        public List<DTOVersaoItem> getItens() {
            return itens;
        }

        public void setItens(List<DTOVersaoItem> itens) {
            this.itens = itens;
        }
    }

    /**
     * One application's entry in a version. It is tied to its version only by sitting in that
     * version's itens list, and holds no back reference.
     */
    public static class DTOVersaoItem {
        private String codigoAplicacao;
        private String descricao;
        /**
         * The three URLs are kept as plain strings; nothing here parses, resolves or validates
         * them.
         */
        private String urlArquivo;
        private String urlArquivoChecagemBanco;
        private String urlArquivoModificacoes;

        public String getCodigoAplicacao() {
            return codigoAplicacao;
        }

        public void setCodigoAplicacao(String codigoAplicacao) {
            this.codigoAplicacao = codigoAplicacao;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getUrlArquivo() {
            return urlArquivo;
        }

        public void setUrlArquivo(String urlArquivo) {
            this.urlArquivo = urlArquivo;
        }

        public String getUrlArquivoChecagemBanco() {
            return urlArquivoChecagemBanco;
        }

        public void setUrlArquivoChecagemBanco(String urlArquivoChecagemBanco) {
            this.urlArquivoChecagemBanco = urlArquivoChecagemBanco;
        }

        public String getUrlArquivoModificacoes() {
            return urlArquivoModificacoes;
        }

        public void setUrlArquivoModificacoes(String urlArquivoModificacoes) {
            this.urlArquivoModificacoes = urlArquivoModificacoes;
        }
    }
}
