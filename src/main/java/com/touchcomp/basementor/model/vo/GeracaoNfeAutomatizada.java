/*
 * Represents one row of geracao_nfe_automatizada. It ties a company to a billing unit, payment
 * terms, a nature of operation, a fiscal model, a product and a quantity, with issue and exit
 * dates and times and a NotaFiscalPropria reference. Every association is lazy, each uses its own
 * foreign key column, and the class holds no collections. Equality, hash and text form come from
 * the generated identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "geracao_nfe_automatizada")
public class GeracaoNfeAutomatizada implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_geracao_nfe_automatizada")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * This is a boxed Double and may be null, so arithmetic on it must check for null first to
     * avoid an unboxing failure.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * TIME keeps only the clock part. A value set at 09:15 reads back as 09:15 with no meaningful
     * day, so the day has to come from a separate DATE field.
     */
    @Temporal(TemporalType.TIME)
    @Column(name = "hora_emissao")
    private Date horaEmissao;

    @Temporal(TemporalType.TIME)
    @Column(name = "hora_saida")
    private Date horaSaida;

    /**
     * DATE keeps only the day. The emission moment and the exit moment are each split across a
     * date field and a TIME field.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_saida")
    private Date dataSaida;

    /**
     * This lazy link to a NotaFiscalPropria goes through id_nota_propria. It may be null, and
     * reading it loads the note on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_propria")
    private NotaFiscalPropria notaPropria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Date getHoraEmissao() {
        return horaEmissao;
    }

    /**
     * The Date is stored as passed, not copied, so later changes to that object on the caller's
     * side also change the entity's value.
     */
    public void setHoraEmissao(Date horaEmissao) {
        this.horaEmissao = horaEmissao;
    }

    public Date getHoraSaida() {
        return horaSaida;
    }

    public void setHoraSaida(Date horaSaida) {
        this.horaSaida = horaSaida;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataSaida() {
        return dataSaida;
    }

    public void setDataSaida(Date dataSaida) {
        this.dataSaida = dataSaida;
    }

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoNfeAutomatizada)) {
            return false;
        }
        // Unsaved copies with null identifiers never match each other; only the same reference
        // counts as equal.
        return identificador != null && identificador.equals(((GeracaoNfeAutomatizada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the identifier is null and becomes the Long's own hash after
        // persisting. An instance in a HashSet before saving is filed under the old value.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the identifier as text, or "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
