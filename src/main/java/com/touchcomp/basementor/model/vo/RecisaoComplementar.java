/*
 * JPA entity mapped to the recisao_complementar table. It joins one Empresa, two separate Recisao
 * rows and an EsocTipoAcordoConvencao, and owns a list of RecisaoComplementarPeriodo children.
 * Every to-one link is lazy, so reading one needs an open persistence context. The periods are
 * saved and deleted together with this row, while the other linked rows are only referenced.
 * Equality, hashing and the text form rest on the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "recisao_complementar")
public class RecisaoComplementar implements Serializable {

    /**
     * Null until the provider assigns a value on persist; equals and hashCode depend on it, so
     * before saving a new instance matches only itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_recisao_complementar")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored with date and time, unlike the agreement, payment and period dates below, which keep
     * only the calendar day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * References a Recisao row through id_recisao_original; recisaoComplementar below uses its own
     * column, and nothing here ties the two links to each other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_recisao_original")
    private Recisao recisaoOriginal;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_acordo")
    private Date dataAcordo;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_efeito_acordo")
    private Date dataEfeitoAcordo;

    /**
     * Boxed Double, so null means no value was set; nothing here bounds its range.
     */
    @Column(name = "percentual_aumento")
    private Double percentualAumento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_acordo_convencao")
    private EsocTipoAcordoConvencao tipoAcordoConvencao;

    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_inicial")
    private Date periodoInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_final")
    private Date periodoFinal;

    /**
     * Kept as a Short rather than a boolean, and the entity does not restrict which values it
     * holds.
     */
    @Column(name = "calcular_verbas_folhas_anterior")
    private Short calcularVerbasFolhasAnteriores;

    /**
     * Inverse side: each RecisaoComplementarPeriodo holds the id_recisao_complementar key, so a
     * period added here is linked only when its setRecisaoComplementar points back to this object.
     * Cascade ALL saves and deletes periods with this row, and orphanRemoval deletes a period
     * taken out of the list. The list is null on a new instance until set.
     */
    @OneToMany(mappedBy = "recisaoComplementar", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RecisaoComplementarPeriodo> recisaoPeriodo;

    /**
     * Second, independent Recisao link, stored in id_recisao_compl.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_recisao_compl")
    private Recisao recisaoComplementar;

    @Column(name = "alterar_impostos_manualmente")
    private Short alterarImpostosManualmente;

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

    public Recisao getRecisaoOriginal() {
        return recisaoOriginal;
    }

    public void setRecisaoOriginal(Recisao recisaoOriginal) {
        this.recisaoOriginal = recisaoOriginal;
    }

    public Date getDataAcordo() {
        return dataAcordo;
    }

    public void setDataAcordo(Date dataAcordo) {
        this.dataAcordo = dataAcordo;
    }

    public Date getDataEfeitoAcordo() {
        return dataEfeitoAcordo;
    }

    public void setDataEfeitoAcordo(Date dataEfeitoAcordo) {
        this.dataEfeitoAcordo = dataEfeitoAcordo;
    }

    public Double getPercentualAumento() {
        return percentualAumento;
    }

    public void setPercentualAumento(Double percentualAumento) {
        this.percentualAumento = percentualAumento;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public EsocTipoAcordoConvencao getTipoAcordoConvencao() {
        return tipoAcordoConvencao;
    }

    public void setTipoAcordoConvencao(EsocTipoAcordoConvencao tipoAcordoConvencao) {
        this.tipoAcordoConvencao = tipoAcordoConvencao;
    }

    public Date getPeriodoInicial() {
        return periodoInicial;
    }

    public void setPeriodoInicial(Date periodoInicial) {
        this.periodoInicial = periodoInicial;
    }

    public Date getPeriodoFinal() {
        return periodoFinal;
    }

    public void setPeriodoFinal(Date periodoFinal) {
        this.periodoFinal = periodoFinal;
    }

    public Short getCalcularVerbasFolhasAnteriores() {
        return calcularVerbasFolhasAnteriores;
    }

    public void setCalcularVerbasFolhasAnteriores(Short calcularVerbasFolhasAnteriores) {
        this.calcularVerbasFolhasAnteriores = calcularVerbasFolhasAnteriores;
    }

    public List<RecisaoComplementarPeriodo> getRecisaoPeriodo() {
        return recisaoPeriodo;
    }

    public void setRecisaoPeriodo(List<RecisaoComplementarPeriodo> recisaoPeriodo) {
        this.recisaoPeriodo = recisaoPeriodo;
    }

    public Recisao getRecisaoComplementar() {
        return recisaoComplementar;
    }

    public void setRecisaoComplementar(Recisao recisaoComplementar) {
        this.recisaoComplementar = recisaoComplementar;
    }

    public Short getAlterarImpostosManualmente() {
        return alterarImpostosManualmente;
    }

    public void setAlterarImpostosManualmente(Short alterarImpostosManualmente) {
        this.alterarImpostosManualmente = alterarImpostosManualmente;
    }

    /**
     * Equal when both are the same object or carry the same non-null identificador. The instanceof
     * test lets subclasses such as lazy proxies match, and reading the other side through
     * getIdentificador lets a proxy return its id. Two unsaved objects with null ids are never
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecisaoComplementar)) {
            return false;
        }
        return identificador != null && identificador.equals(((RecisaoComplementar) obj).getIdentificador());
    }

    /**
     * Hashes only identificador and gives 0 while it is null, so the hash changes once the row is
     * saved; an instance added to a hash set before persisting is then looked up under a different
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the identificador as text, which is the string null for an unsaved entity.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
