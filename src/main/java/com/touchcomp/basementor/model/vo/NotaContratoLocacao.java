/*
 * Maps a row of nota_contrato_locacao: a number, dates, the company, amounts, flags, notes, and
 * links to ApuracaoLocacaoContrato, GrupoApuracaoLocacao, UnidadeFatCliente, CondicoesPagamento
 * and PlanoContaGerencial. Four child lists and one LoteContabil are cascaded, so saving, merging
 * or deleting this object carries them along. No method computes or checks a value; totals, flags
 * and lists are stored as callers set them. Identity, hashing and text rest on the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "nota_contrato_locacao")
public class NotaContratoLocacao implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_nota_contrato_locacao")
    private Long identificador;

    @Column(name = "numero")
    private Long numero;

    /**
     * TIMESTAMP keeps both date and time, while dataEmissao keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    /**
     * DATE drops the time of day, so 23:59 on a given day is stored as that day alone.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_locacao_contrato")
    private ApuracaoLocacaoContrato apuracaoLocacaoContrato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * New notes start at 0 rather than null, so a note saved without calling setCancelada stores
     * 0.
     */
    @Column(name = "cancelada")
    private Short cancelada = 0;

    @Column(name = "parcelas")
    private String parcelas;

    /**
     * The three amounts are independent columns. No method derives valorTotalLiquido from
     * valorTotal and valorDesconto, so a caller that changes one keeps the others consistent
     * itself.
     */
    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_total_liquido")
    private Double valorTotalLiquido;

    /**
     * Starts as an empty list, so a new note can add items at once without a null check. Because
     * of mappedBy, each NotaContratoLocacaoBem's notaContratoLocacao field holds the key, and an
     * item must point back to this note to be saved under it. orphanRemoval deletes an item's row
     * once it leaves the list.
     */
    @OneToMany(mappedBy = "notaContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NotaContratoLocacaoBem> notaContratoLocacaoBens = new ArrayList<>();

    /**
     * Unlike the item list, this one starts null, so callers check for null or set a list before
     * adding. The same back-reference and orphan rules apply.
     */
    @OneToMany(mappedBy = "notaContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos;

    /**
     * Cascade ALL on this many-to-one means persisting or merging the note also persists or merges
     * the lot, and removing the note removes the lot too.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @Column(name = "gerar_contabil")
    private Short gerarContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "motivo_cancelamento")
    private String motivoCancelamento;

    /**
     * Starts null, like titulos, and cascade and orphanRemoval work as for the other child lists.
     */
    @OneToMany(mappedBy = "notaContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RepresentanteContratoComissao> representantesComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_apuracao_locacao")
    private GrupoApuracaoLocacao grupoApuracaoLocacao;

    /**
     * Starts as an empty list, like notaContratoLocacaoBens, and follows the same back-reference
     * and orphan rules.
     */
    @OneToMany(mappedBy = "notaContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NotaContratoLocacaoFuncao> notaContratoLocacaoFuncoes = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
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

    public Short getCancelada() {
        return cancelada;
    }

    public void setCancelada(Short cancelada) {
        this.cancelada = cancelada;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalLiquido() {
        return valorTotalLiquido;
    }

    public void setValorTotalLiquido(Double valorTotalLiquido) {
        this.valorTotalLiquido = valorTotalLiquido;
    }

    public List<NotaContratoLocacaoBem> getNotaContratoLocacaoBens() {
        return notaContratoLocacaoBens;
    }

    /**
     * Replaces the list reference outright. The items it holds still need notaContratoLocacao set
     * to this note for the link to be written.
     */
    public void setNotaContratoLocacaoBens(List<NotaContratoLocacaoBem> notaContratoLocacaoBens) {
        this.notaContratoLocacaoBens = notaContratoLocacaoBens;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Short getGerarContabil() {
        return gerarContabil;
    }

    public void setGerarContabil(Short gerarContabil) {
        this.gerarContabil = gerarContabil;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public List<RepresentanteContratoComissao> getRepresentantesComissao() {
        return representantesComissao;
    }

    public void setRepresentantesComissao(List<RepresentanteContratoComissao> representantesComissao) {
        this.representantesComissao = representantesComissao;
    }

    public GrupoApuracaoLocacao getGrupoApuracaoLocacao() {
        return grupoApuracaoLocacao;
    }

    public void setGrupoApuracaoLocacao(GrupoApuracaoLocacao grupoApuracaoLocacao) {
        this.grupoApuracaoLocacao = grupoApuracaoLocacao;
    }

    public List<NotaContratoLocacaoFuncao> getNotaContratoLocacaoFuncoes() {
        return notaContratoLocacaoFuncoes;
    }

    public void setNotaContratoLocacaoFuncoes(List<NotaContratoLocacaoFuncao> notaContratoLocacaoFuncoes) {
        this.notaContratoLocacaoFuncoes = notaContratoLocacaoFuncoes;
    }

    /**
     * Equal only for the same object or when both notes hold the same non-null identificador. The
     * other note is read through its getter, so a subclass instance such as a lazy proxy still
     * reports its id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotaContratoLocacao)) {
            return false;
        }
        return identificador != null && identificador.equals(((NotaContratoLocacao) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null and the id's hash afterwards. A note placed in a
     * HashSet before saving can no longer be found there once it gets its id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the id as text, e.g. "17", or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
