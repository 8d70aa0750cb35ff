/*
 * Maps the esoc_cadastro_equipamento_indiv table: a record tied to one Empresa and one Produto
 * through lazy foreign keys, with two date columns, seven Short flag columns and two text fields.
 * Every accessor is a plain field read or write with no checks, so values stay as callers set them
 * or as the table holds them. Identity, hashing and toString rest only on the generated
 * identificador.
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

/**
 * The table name and the key column name are each 31 characters long and differ from the class and
 * field names. The mapping depends on them exactly as written.
 */
@Entity
@Table(name = "esoc_cadastro_equipamento_indiv")
public class EsocCadastroEquipamentoIndividualEpi implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_cadastro_equipamento_in")
    private Long identificador;

    /**
     * The Empresa and Produto links both load lazily, on first access, from the id_empresa and
     * id_produto columns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps both the date and the time of day in data_cadastro.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * These seven flags are nullable Shorts with no default, so a new record leaves each one null
     * until it is set. Nothing in this class limits which numbers they may hold.
     */
    @Column(name = "epi_eficaz_neutr_risco_trab")
    private Short epiEficazNeutrRiscoTrab;

    @Column(name = "implem_medidas_protecao_col")
    private Short implemMedidasProtecaoCol;

    @Column(name = "observ_cond_funcionamento_epi")
    private Short observCondFuncionamentoEpi;

    @Column(name = "observ_uso_ininterrupto_epi")
    private Short observUsoIninterruptoEpi;

    @Column(name = "observ_prazo_validade_cert_apro")
    private Short observPrazoValidadeCertApro;

    @Column(name = "observ_periodicidade_troca")
    private Short observPeriodicidadeTroca;

    @Column(name = "observ_higienizacao")
    private Short observHigienizacao;

    /**
     * Free text with no length or format check in this class.
     */
    @Column(name = "certificado_aprovacao_epi")
    private String certificadoAprovacaoEpi;

    @Column(name = "descricao_epi")
    private String descricaoEpi;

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

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Short getEpiEficazNeutrRiscoTrab() {
        return epiEficazNeutrRiscoTrab;
    }

    public void setEpiEficazNeutrRiscoTrab(Short epiEficazNeutrRiscoTrab) {
        this.epiEficazNeutrRiscoTrab = epiEficazNeutrRiscoTrab;
    }

    public Short getImplemMedidasProtecaoCol() {
        return implemMedidasProtecaoCol;
    }

    public void setImplemMedidasProtecaoCol(Short implemMedidasProtecaoCol) {
        this.implemMedidasProtecaoCol = implemMedidasProtecaoCol;
    }

    public Short getObservCondFuncionamentoEpi() {
        return observCondFuncionamentoEpi;
    }

    public void setObservCondFuncionamentoEpi(Short observCondFuncionamentoEpi) {
        this.observCondFuncionamentoEpi = observCondFuncionamentoEpi;
    }

    public Short getObservUsoIninterruptoEpi() {
        return observUsoIninterruptoEpi;
    }

    public void setObservUsoIninterruptoEpi(Short observUsoIninterruptoEpi) {
        this.observUsoIninterruptoEpi = observUsoIninterruptoEpi;
    }

    public Short getObservPrazoValidadeCertApro() {
        return observPrazoValidadeCertApro;
    }

    public void setObservPrazoValidadeCertApro(Short observPrazoValidadeCertApro) {
        this.observPrazoValidadeCertApro = observPrazoValidadeCertApro;
    }

    public Short getObservPeriodicidadeTroca() {
        return observPeriodicidadeTroca;
    }

    public void setObservPeriodicidadeTroca(Short observPeriodicidadeTroca) {
        this.observPeriodicidadeTroca = observPeriodicidadeTroca;
    }

    public Short getObservHigienizacao() {
        return observHigienizacao;
    }

    public void setObservHigienizacao(Short observHigienizacao) {
        this.observHigienizacao = observHigienizacao;
    }

    public String getCertificadoAprovacaoEpi() {
        return certificadoAprovacaoEpi;
    }

    public void setCertificadoAprovacaoEpi(String certificadoAprovacaoEpi) {
        this.certificadoAprovacaoEpi = certificadoAprovacaoEpi;
    }

    public String getDescricaoEpi() {
        return descricaoEpi;
    }

    public void setDescricaoEpi(String descricaoEpi) {
        this.descricaoEpi = descricaoEpi;
    }

    /**
     * Two records with the same company, product and flags are still unequal unless they share a
     * non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCadastroEquipamentoIndividualEpi)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocCadastroEquipamentoIndividualEpi) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the key as text, or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
