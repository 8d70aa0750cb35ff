/*
 * Maps empresa_contabilidade: accounting settings linked lazily to an Empresa and a Pessoa. It
 * holds crc registration data (number, validity date, issuing UF), numeric and text settings named
 * for title settlement, own and third-party notes and bank movements, and default account
 * references. Five of those references point to PlanoContaGerencial and two to PlanoConta. The
 * table mapping declares no unique constraint on id_empresa, unlike EmpresaFinanceiro. Equality,
 * hash and toString use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "empresa_contabilidade")
public class EmpresaContabilidade implements Serializable {

    /**
     * Lazy link to the owning Empresa through id_empresa; loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Integer, while lancNotaPropria beside it is a Short. Each starts null, so reads must check
     * for null before unboxing.
     */
    @Column(name = "lanc_baixa_titulos")
    private Integer lancBaixaTitulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Column(name = "crc")
    private String crc;

    /**
     * DATE keeps only the day, so any time set on the Date is lost after a reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_validade_crc")
    private Date dataValidadeCrc;

    /**
     * Plain string column; this mapping enforces no length or format.
     */
    @Column(name = "uf_expedicao_crc")
    private String ufExpedicaoCrc;

    /**
     * A Short setting whose values this class does not define; a null here is distinct from 0.
     */
    @Column(name = "alterar_lanc_gerado_mentor")
    private Short alterarLancGeradoMentor;

    /**
     * The column name is shorter than the field name, so native SQL must use
     * integrar_nf_terceiros_bloqueio_. It is a String, not a Short like the other settings.
     */
    @Column(name = "integrar_nf_terceiros_bloqueio_")
    private String integrarNFTerceirosBloqueioNF;

    @Column(name = "lanc_nota_propria")
    private Short lancNotaPropria;

    @Column(name = "lanc_nota_terceiros")
    private Integer lancNotaTerceiros;

    // whether bank movements of the company get accounting entries (1) or not (0)
    @Column(name = "lanc_movimento_bancario")
    private Short lancMovimentoBancario;

    /**
     * Each of the following references is its own nullable foreign-key column loaded lazily. Null
     * means no account is set for that case, so callers must check before use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_falta_pag_gerencial")
    private PlanoContaGerencial planoFaltaPagamentoGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_dev_geren_pagamento")
    private PlanoContaGerencial planoDevGerenPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_dev_geren_recebimento")
    private PlanoContaGerencial planoDevGerenRecebimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_ger_renegociacao_pag")
    private PlanoContaGerencial pcGerRenegociacaoPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_ger_renegociacao_rec")
    private PlanoContaGerencial pcGerRenegociacaoRec;

    /**
     * These two point to PlanoConta rather than PlanoContaGerencial, so they refer to a different
     * table from the five references above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_var_camb_ativa")
    private PlanoConta planoContaVarCambialAtiva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_var_camb_pass")
    private PlanoConta planoContaVarCambialPassiva;

    /**
     * Declared last but is the primary key; field order does not affect the mapping. The provider
     * assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_empresa_contabilidade")
    private Long identificador;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getLancBaixaTitulos() {
        return lancBaixaTitulos;
    }

    public void setLancBaixaTitulos(Integer lancBaixaTitulos) {
        this.lancBaixaTitulos = lancBaixaTitulos;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public Date getDataValidadeCrc() {
        return dataValidadeCrc;
    }

    public void setDataValidadeCrc(Date dataValidadeCrc) {
        this.dataValidadeCrc = dataValidadeCrc;
    }

    public String getUfExpedicaoCrc() {
        return ufExpedicaoCrc;
    }

    public void setUfExpedicaoCrc(String ufExpedicaoCrc) {
        this.ufExpedicaoCrc = ufExpedicaoCrc;
    }

    public Short getAlterarLancGeradoMentor() {
        return alterarLancGeradoMentor;
    }

    public void setAlterarLancGeradoMentor(Short alterarLancGeradoMentor) {
        this.alterarLancGeradoMentor = alterarLancGeradoMentor;
    }

    public String getIntegrarNFTerceirosBloqueioNF() {
        return integrarNFTerceirosBloqueioNF;
    }

    public void setIntegrarNFTerceirosBloqueioNF(String integrarNFTerceirosBloqueioNF) {
        this.integrarNFTerceirosBloqueioNF = integrarNFTerceirosBloqueioNF;
    }

    public Short getLancNotaPropria() {
        return lancNotaPropria;
    }

    public void setLancNotaPropria(Short lancNotaPropria) {
        this.lancNotaPropria = lancNotaPropria;
    }

    public Integer getLancNotaTerceiros() {
        return lancNotaTerceiros;
    }

    public void setLancNotaTerceiros(Integer lancNotaTerceiros) {
        this.lancNotaTerceiros = lancNotaTerceiros;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getLancMovimentoBancario() {
        return lancMovimentoBancario;
    }

    public void setLancMovimentoBancario(Short lancMovimentoBancario) {
        this.lancMovimentoBancario = lancMovimentoBancario;
    }

    public PlanoContaGerencial getPlanoFaltaPagamentoGerencial() {
        return planoFaltaPagamentoGerencial;
    }

    public void setPlanoFaltaPagamentoGerencial(PlanoContaGerencial planoFaltaPagamentoGerencial) {
        this.planoFaltaPagamentoGerencial = planoFaltaPagamentoGerencial;
    }

    public PlanoContaGerencial getPlanoDevGerenPagamento() {
        return planoDevGerenPagamento;
    }

    public void setPlanoDevGerenPagamento(PlanoContaGerencial planoDevGerenPagamento) {
        this.planoDevGerenPagamento = planoDevGerenPagamento;
    }

    public PlanoContaGerencial getPlanoDevGerenRecebimento() {
        return planoDevGerenRecebimento;
    }

    public void setPlanoDevGerenRecebimento(PlanoContaGerencial planoDevGerenRecebimento) {
        this.planoDevGerenRecebimento = planoDevGerenRecebimento;
    }

    public PlanoContaGerencial getPcGerRenegociacaoPag() {
        return pcGerRenegociacaoPag;
    }

    public void setPcGerRenegociacaoPag(PlanoContaGerencial pcGerRenegociacaoPag) {
        this.pcGerRenegociacaoPag = pcGerRenegociacaoPag;
    }

    public PlanoContaGerencial getPcGerRenegociacaoRec() {
        return pcGerRenegociacaoRec;
    }

    public void setPcGerRenegociacaoRec(PlanoContaGerencial pcGerRenegociacaoRec) {
        this.pcGerRenegociacaoRec = pcGerRenegociacaoRec;
    }

    public PlanoConta getPlanoContaVarCambialAtiva() {
        return planoContaVarCambialAtiva;
    }

    public void setPlanoContaVarCambialAtiva(PlanoConta planoContaVarCambialAtiva) {
        this.planoContaVarCambialAtiva = planoContaVarCambialAtiva;
    }

    public PlanoConta getPlanoContaVarCambialPassiva() {
        return planoContaVarCambialPassiva;
    }

    public void setPlanoContaVarCambialPassiva(PlanoConta planoContaVarCambialPassiva) {
        this.planoContaVarCambialPassiva = planoContaVarCambialPassiva;
    }

    /**
     * Unsaved instances match only themselves; otherwise the ids, read through getIdentificador,
     * must be equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmpresaContabilidade)) {
            return false;
        }
        return identificador != null && identificador.equals(((EmpresaContabilidade) obj).getIdentificador());
    }

    /**
     * 0 while unsaved; it changes once the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The id alone as text, for example "7", or "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
