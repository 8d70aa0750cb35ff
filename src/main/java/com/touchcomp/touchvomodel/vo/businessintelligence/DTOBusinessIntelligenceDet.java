/*
 * Holds the data a BI run needs: a list of DTODadoAdicional parameters, a list of
 * DTOFormatoGeracao formats, and the ConstEnumFormImprBI that was picked. Each parameter can hold
 * child parameters, fixed values and operations, so the parameters form a tree. Defaults are set
 * in field initializers, and the classes contain no logic beyond getters, setters and toString
 * overrides that return a description.
 */
package com.touchcomp.touchvomodel.vo.businessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;

import java.util.ArrayList;
import java.util.List;

/**
 * A BI as its play screen shows it: its parameters (additional data, with the value the user
 * gives), the formats it may be generated in and the one chosen.
 */
public class DTOBusinessIntelligenceDet {

    /**
     * Both lists start empty on a new object; the setters replace them, null included.
     */
    private List<DTODadoAdicional> dadosAdicionais = new ArrayList<>();
    private List<DTOFormatoGeracao> formatosGeracao = new ArrayList<>();
    /**
     * This is an enum, while DTOFormatoGeracao carries its type as a Short; nothing in this class
     * ties one to the other.
     */
    private ConstEnumFormImprBI formatoSelecionado;

    public List<DTODadoAdicional> getDadosAdicionais() {
        return dadosAdicionais;
    }

    public void setDadosAdicionais(List<DTODadoAdicional> dadosAdicionais) {
        this.dadosAdicionais = dadosAdicionais;
    }

    public List<DTOFormatoGeracao> getFormatosGeracao() {
        return formatosGeracao;
    }

    public void setFormatosGeracao(List<DTOFormatoGeracao> formatosGeracao) {
        this.formatosGeracao = formatosGeracao;
    }

    public ConstEnumFormImprBI getFormatoSelecionado() {
        return formatoSelecionado;
    }

    public void setFormatoSelecionado(ConstEnumFormImprBI formatoSelecionado) {
        this.formatoSelecionado = formatoSelecionado;
    }

    /**
     * Has a single constant, DADO_ADICIONAL, which is also the default value of
     * DTODadoAdicional.tipo.
     */
    public enum DTODadoAdicionalTipo {
        DADO_ADICIONAL
    }

    public static class DTODadoAdicional {

        private String chave;
        private String descricao;
        private String observacao;
        private DTODadoAdicionalTipo tipo = DTODadoAdicionalTipo.DADO_ADICIONAL;
        /**
         * Flag defaults: permiteAlterarValor starts at 1, while organizacional, valorObrigatorio,
         * utilizarTextoFormatado, usarCondicaoIn and liberarPesqSemFiltrosFixos start at 0. Being
         * Short objects, they can still be set to null.
         */
        private Short organizacional = (short) 0;
        private Short permiteAlterarValor = (short) 1;
        private Short valorObrigatorio = (short) 0;
        private Short utilizarTextoFormatado = (short) 0;
        private Short usarCondicaoIn = (short) 0;
        /**
         * tipoInfValor and operacao have no default and start as null.
         */
        private Short tipoInfValor;
        private Short operacao;
        /**
         * The operations offered for this parameter. operacao holds a Short code, and nothing here
         * checks that it matches one of these entries.
         */
        private List<DTODadoOperacoes> operacoes = new ArrayList<>();
        /**
         * The lookup class and method are plain strings. Nothing here loads or calls them, so a
         * renamed class or method is not caught by this type.
         */
        private String classePesquisaReflection;
        private String metodoPesquisaReflection;
        private Short liberarPesqSemFiltrosFixos = (short) 0;
        /**
         * tipoCampo and tipoCampoExibicao are free text; this class defines no fixed set of values
         * for them.
         */
        private String tipoCampo;
        private String tipoCampoExibicao;
        /**
         * Fixed values offered for the parameter, each with a description and a value; the list
         * starts empty.
         */
        private List<DTODadoAdicionalFixo> dadosFixos = new ArrayList<>();
        /**
         * Values are kept as text whatever tipoCampo says. valorInformado1 is a second value held
         * beside valorInformado, and nothing here states when it is used.
         */
        private String valorInformado;
        private String valorInformado1;
        /**
         * Child parameters of the same type, so parameters may nest to any depth and code that
         * walks them must recurse.
         */
        private List<DTODadoAdicional> dadosAdicionais = new ArrayList<>();

        public String getChave() {
            return chave;
        }

        public void setChave(String chave) {
            this.chave = chave;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getObservacao() {
            return observacao;
        }

        public void setObservacao(String observacao) {
            this.observacao = observacao;
        }

        public DTODadoAdicionalTipo getTipo() {
            return tipo;
        }

        public void setTipo(DTODadoAdicionalTipo tipo) {
            this.tipo = tipo;
        }

        public Short getOrganizacional() {
            return organizacional;
        }

        public void setOrganizacional(Short organizacional) {
            this.organizacional = organizacional;
        }

        public Short getPermiteAlterarValor() {
            return permiteAlterarValor;
        }

        public void setPermiteAlterarValor(Short permiteAlterarValor) {
            this.permiteAlterarValor = permiteAlterarValor;
        }

        public Short getValorObrigatorio() {
            return valorObrigatorio;
        }

        public void setValorObrigatorio(Short valorObrigatorio) {
            this.valorObrigatorio = valorObrigatorio;
        }

        public Short getUtilizarTextoFormatado() {
            return utilizarTextoFormatado;
        }

        public void setUtilizarTextoFormatado(Short utilizarTextoFormatado) {
            this.utilizarTextoFormatado = utilizarTextoFormatado;
        }

        public Short getUsarCondicaoIn() {
            return usarCondicaoIn;
        }

        public void setUsarCondicaoIn(Short usarCondicaoIn) {
            this.usarCondicaoIn = usarCondicaoIn;
        }

        public Short getTipoInfValor() {
            return tipoInfValor;
        }

        public void setTipoInfValor(Short tipoInfValor) {
            this.tipoInfValor = tipoInfValor;
        }

        public Short getOperacao() {
            return operacao;
        }

        public void setOperacao(Short operacao) {
            this.operacao = operacao;
        }

        public List<DTODadoOperacoes> getOperacoes() {
            return operacoes;
        }

        public void setOperacoes(List<DTODadoOperacoes> operacoes) {
            this.operacoes = operacoes;
        }

        public String getClassePesquisaReflection() {
            return classePesquisaReflection;
        }

        public void setClassePesquisaReflection(String classePesquisaReflection) {
            this.classePesquisaReflection = classePesquisaReflection;
        }

        public String getMetodoPesquisaReflection() {
            return metodoPesquisaReflection;
        }

        public void setMetodoPesquisaReflection(String metodoPesquisaReflection) {
            this.metodoPesquisaReflection = metodoPesquisaReflection;
        }

        public Short getLiberarPesqSemFiltrosFixos() {
            return liberarPesqSemFiltrosFixos;
        }

        public void setLiberarPesqSemFiltrosFixos(Short liberarPesqSemFiltrosFixos) {
            this.liberarPesqSemFiltrosFixos = liberarPesqSemFiltrosFixos;
        }

        public String getTipoCampo() {
            return tipoCampo;
        }

        public void setTipoCampo(String tipoCampo) {
            this.tipoCampo = tipoCampo;
        }

        public String getTipoCampoExibicao() {
            return tipoCampoExibicao;
        }

        public void setTipoCampoExibicao(String tipoCampoExibicao) {
            this.tipoCampoExibicao = tipoCampoExibicao;
        }

        public List<DTODadoAdicionalFixo> getDadosFixos() {
            return dadosFixos;
        }

        public void setDadosFixos(List<DTODadoAdicionalFixo> dadosFixos) {
            this.dadosFixos = dadosFixos;
        }

        public String getValorInformado() {
            return valorInformado;
        }

        public void setValorInformado(String valorInformado) {
            this.valorInformado = valorInformado;
        }

        public String getValorInformado1() {
            return valorInformado1;
        }

        public void setValorInformado1(String valorInformado1) {
            this.valorInformado1 = valorInformado1;
        }

        public List<DTODadoAdicional> getDadosAdicionais() {
            return dadosAdicionais;
        }

        public void setDadosAdicionais(List<DTODadoAdicional> dadosAdicionais) {
            this.dadosAdicionais = dadosAdicionais;
        }

        /**
         * Returns descricao, or chave when descricao is null; for example, descricao null and
         * chave "p1" gives "p1".
         */
        @Override
        public String toString() {
            return descricao != null ? descricao : chave;
        }

    }

    /**
     * A fixed choice for a parameter; toString returns descricao and falls back to valorInformado
     * when descricao is null.
     */
    public static class DTODadoAdicionalFixo {

        private String descricao;
        private String valorInformado;

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getValorInformado() {
            return valorInformado;
        }

        public void setValorInformado(String valorInformado) {
            this.valorInformado = valorInformado;
        }

        @Override
        public String toString() {
            return descricao != null ? descricao : valorInformado;
        }

    }

    /**
     * One operation a parameter allows: a Short code with its text. toString returns only the
     * text.
     */
    public static class DTODadoOperacoes {

        private Short operacao;
        private String descricao;

        public Short getOperacao() {
            return operacao;
        }

        public void setOperacao(Short operacao) {
            this.operacao = operacao;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return descricao;
        }

    }

    /**
     * One output format: a Short code with its text. toString returns only the text, not the code.
     */
    public static class DTOFormatoGeracao {

        private Short tipo;
        private String descricao;

        public Short getTipo() {
            return tipo;
        }

        public void setTipo(Short tipo) {
            this.tipo = tipo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return descricao;
        }

    }
}
