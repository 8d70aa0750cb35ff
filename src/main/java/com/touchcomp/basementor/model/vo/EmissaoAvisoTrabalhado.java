/*
 * Maps one row of emissao_aviso_trabalhado to a JPA entity that ties a Colaborador and an Empresa
 * to a set of dates (issue, start, end, afastamento, payment), a tipoAviso, two day counts and
 * optional cancellation data. It holds state only: each accessor reads or writes one field with no
 * checks, and the lazy references load on first access, which needs an open persistence context.
 * Identity comes from the generated identificador alone, and equals, hashCode and toString all
 * build on it.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "emissao_aviso_trabalhado")
public class EmissaoAvisoTrabalhado implements Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue
    @Column(name = "id_emissao_aviso_trabalhado")
    private Long identificador;

    /**
     * Each link to an EsocPreEvento is one row of the join table, pairing
     * id_emissao_aviso_trabalhado with id_esoc_pre_evento_r. Nothing cascades, so linked
     * EsocPreEvento rows must already exist. Because the list starts empty, the getter on a new
     * instance returns a list rather than null.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "emissao_aviso_t_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_emissao_aviso_trabalhado"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento_r"))
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps the time of day, unlike the DATE-mapped fields below, which store only the
     * calendar day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * DATE drops the time part, so a value set with a time of day reads back with none after a
     * reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao_aviso")
    private Date dataEmissaoAviso;

    @Column(name = "inicio_aviso")
    private Date inicioAviso;

    @Column(name = "final_aviso")
    private Date finalAviso;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_afastamento")
    private Date dataAfastamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_aviso")
    private EsocTipoAvisoPrevio tipoAviso;

    /**
     * Nullable Integer, so null (never set) stays distinct from 0 days.
     */
    @Column(name = "dias_reducao")
    private Integer diasReducao;

    /**
     * A Short setting whose values this class does not define; null means the column is empty, and
     * unboxing it into a short throws NullPointerException.
     */
    @Column(name = "cancelar_aviso")
    private Short cancelarAviso;

    /**
     * Lazy reference through id_motivo_cancelamento_aviso. It is null when that column is empty,
     * and it is not tied by this class to cancelarAviso or dataCancelamento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_cancelamento_aviso")
    private EsocMtvCancAvPrevio motivoCancelamentoAviso;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_cancelamento")
    private Date dataCancelamento;

    /**
     * Double, unlike the Integer diasReducao, so it can hold a fractional count such as 7.5.
     */
    @Column(name = "dias_aviso")
    private Double diasAviso;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Replaces the tracked list with the caller's own list, without copying it. Later changes to
     * that list show here, and passing null makes getPreEventosEsocial return null.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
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

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataEmissaoAviso() {
        return dataEmissaoAviso;
    }

    public void setDataEmissaoAviso(Date dataEmissaoAviso) {
        this.dataEmissaoAviso = dataEmissaoAviso;
    }

    public Date getInicioAviso() {
        return inicioAviso;
    }

    public void setInicioAviso(Date inicioAviso) {
        this.inicioAviso = inicioAviso;
    }

    public Date getFinalAviso() {
        return finalAviso;
    }

    public void setFinalAviso(Date finalAviso) {
        this.finalAviso = finalAviso;
    }

    public Date getDataAfastamento() {
        return dataAfastamento;
    }

    public void setDataAfastamento(Date dataAfastamento) {
        this.dataAfastamento = dataAfastamento;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public EsocTipoAvisoPrevio getTipoAviso() {
        return tipoAviso;
    }

    public void setTipoAviso(EsocTipoAvisoPrevio tipoAviso) {
        this.tipoAviso = tipoAviso;
    }

    public Integer getDiasReducao() {
        return diasReducao;
    }

    public void setDiasReducao(Integer diasReducao) {
        this.diasReducao = diasReducao;
    }

    public Short getCancelarAviso() {
        return cancelarAviso;
    }

    public void setCancelarAviso(Short cancelarAviso) {
        this.cancelarAviso = cancelarAviso;
    }

    public EsocMtvCancAvPrevio getMotivoCancelamentoAviso() {
        return motivoCancelamentoAviso;
    }

    public void setMotivoCancelamentoAviso(EsocMtvCancAvPrevio motivoCancelamentoAviso) {
        this.motivoCancelamentoAviso = motivoCancelamentoAviso;
    }

    public Date getDataCancelamento() {
        return dataCancelamento;
    }

    public void setDataCancelamento(Date dataCancelamento) {
        this.dataCancelamento = dataCancelamento;
    }

    public Double getDiasAviso() {
        return diasAviso;
    }

    public void setDiasAviso(Double diasAviso) {
        this.diasAviso = diasAviso;
    }

    /**
     * Two instances are equal only when both carry the same non-null identificador. The other side
     * is read through getIdentificador so that a subclass instance, such as a lazy-loading proxy a
     * JPA provider may return, compares by its id. An unsaved instance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmissaoAvisoTrabalhado)) {
            return false;
        }
        return identificador != null && identificador.equals(((EmissaoAvisoTrabalhado) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while identificador is null and the Long's hash once it is set. The
     * value therefore changes at first persist, and an instance put in a hash set before then
     * stays filed under 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The id as text, for example "42" for id 42, or "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
