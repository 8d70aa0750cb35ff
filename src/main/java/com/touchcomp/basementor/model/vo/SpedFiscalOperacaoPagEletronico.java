/*
 * Maps one sped_fiscal_operacao_pag_eletro row linking a SpedFiscal to two Pessoa references and
 * three monetary totals. Its spedFiscal field owns the foreign key behind
 * SpedFiscal.operacoesPagEletronico. Like the sibling entities, equality, hashing and toString use
 * only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sped_fiscal_operacao_pag_eletro")
public class SpedFiscalOperacaoPagEletronico implements Serializable {

    /**
     * Two independent lazy Pessoa references in separate columns. Either can be null, and both may
     * point at the same Pessoa, since nothing here compares them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_instituicao_pagamento")
    private Pessoa pessoaInstituicaoPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_intermediador_transac")
    private Pessoa pessoaIntermediadorTransacao;

    /**
     * Three separate nullable Double columns. The class derives no total from them and checks no
     * relation between them, so each must be set by the caller, and reading an empty one and
     * unboxing it throws NullPointerException.
     */
    @Column(name = "valor_total_venda_prestacao_ser")
    private Double valorTotalVendaPrestacaoServicos;

    @Column(name = "valor_total_iss")
    private Double valorTotalIss;

    @Column(name = "valor_total_outros")
    private Double valorTotalOutros;

    /**
     * This field writes id_sped_fiscal; the parent's list only reflects it, so setting this field
     * is what links the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_fiscal")
    private SpedFiscal spedFiscal;

    /**
     * The id is declared after the other fields; field order does not change the mapping.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_sped_fiscal_operacao_pag_ele")
    private Long identificador;

    public Pessoa getPessoaInstituicaoPagamento() {
        return pessoaInstituicaoPagamento;
    }

    public void setPessoaInstituicaoPagamento(Pessoa pessoaInstituicaoPagamento) {
        this.pessoaInstituicaoPagamento = pessoaInstituicaoPagamento;
    }

    public Pessoa getPessoaIntermediadorTransacao() {
        return pessoaIntermediadorTransacao;
    }

    public void setPessoaIntermediadorTransacao(Pessoa pessoaIntermediadorTransacao) {
        this.pessoaIntermediadorTransacao = pessoaIntermediadorTransacao;
    }

    public Double getValorTotalVendaPrestacaoServicos() {
        return valorTotalVendaPrestacaoServicos;
    }

    public void setValorTotalVendaPrestacaoServicos(Double valorTotalVendaPrestacaoServicos) {
        this.valorTotalVendaPrestacaoServicos = valorTotalVendaPrestacaoServicos;
    }

    public Double getValorTotalIss() {
        return valorTotalIss;
    }

    public void setValorTotalIss(Double valorTotalIss) {
        this.valorTotalIss = valorTotalIss;
    }

    public Double getValorTotalOutros() {
        return valorTotalOutros;
    }

    public void setValorTotalOutros(Double valorTotalOutros) {
        this.valorTotalOutros = valorTotalOutros;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedFiscal getSpedFiscal() {
        return spedFiscal;
    }

    public void setSpedFiscal(SpedFiscal spedFiscal) {
        this.spedFiscal = spedFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscalOperacaoPagEletronico)) {
            return false;
        }
        // An unsaved instance with a null id equals only itself, and two rows with the same id are
        // equal even when their totals differ.
        return identificador != null && identificador.equals(((SpedFiscalOperacaoPagEletronico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
