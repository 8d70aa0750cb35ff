/*
 * Maps one row of afastamento_colaborador to a JPA entity tying a Colaborador to several day-only
 * dates, lazy reference links, free-text columns and Double amounts. It owns two child lists,
 * preEventosEsocial and mediaAfastamento, which receive every persistence operation and lose rows
 * dropped from the list. The entity does not cascade to its many-to-one links. Equality, hash and
 * text form follow the generated identificador only, so unsaved instances equal only themselves.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "afastamento_colaborador")
public class AfastamentoColaborador implements Serializable, InterfaceVOEsocial {

    /**
     * Generated primary key, null until the provider assigns it on persist; it is the only field
     * that equals and hashCode consult.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_afastamento_colaborador")
    private Long identificador;

    /**
     * Inverse side of the link: EsocPreEvento owns the foreign key through its
     * afastamentoColaborador field, so each child must point back to this instance for the link to
     * be stored. CascadeType.ALL carries persist, merge, remove, refresh and detach to the
     * children, and orphanRemoval deletes a child row once it leaves this list.
     */
    @OneToMany(mappedBy = "afastamentoColaborador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocPreEvento> preEventosEsocial;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Foreign key id_colaborador; like the other many-to-one links here, it sets no cascade, so
     * the referenced Colaborador must already be persisted when this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * afastamentoSefip and retornoSefip both point at MovimentoSefip through separate columns,
     * id_afastamento_sefip and id_retorno_sefip, so one MovimentoSefip may fill either or both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_afastamento_sefip")
    private MovimentoSefip afastamentoSefip;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_afastamento_rais")
    private AfastamentoRais afastamentoRais;

    /**
     * DATE keeps only the calendar day; any time of day on the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_afastamento")
    private Date dataAfastamento;

    /**
     * Short column; this class does not restrict its values, so any Short or null is stored.
     */
    @Column(name = "recolher_fgts")
    private Short recolherFgts;

    /**
     * Stored as a day-only column like dataAfastamento; the entity itself does not compare the two
     * dates.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_retorno")
    private Date dataRetorno;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_estabilidade")
    private Date dataEstabilidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_retorno_sefip")
    private MovimentoSefip retornoSefip;

    /**
     * Same ownership and cascade rules as preEventosEsocial: MediaAfastamentoColaborador holds the
     * foreign key in its afastamentoColaborador field, and rows removed from this list are
     * deleted.
     */
    @OneToMany(mappedBy = "afastamentoColaborador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<MediaAfastamentoColaborador> mediaAfastamento;

    /**
     * Double amounts; the entity stores whatever is set and derives none of them from the others
     * or from mediaAfastamento.
     */
    @Column(name = "salario_nominal")
    private Double salarioNominal;

    @Column(name = "valor_medias")
    private Double valorMedias;

    @Column(name = "base_calculo_pagamento")
    private Double baseCalculoPagamento;

    /**
     * Lazy link through id_esoc_motivo_afastamento; nullable, since no optional=false is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_motivo_afastamento")
    private EsocMotivoAfastamento esocMotivoAfastamento;

    @Column(name = "info_mesmo_motivo")
    private Short infoMesmoMotivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_tipo_acidente")
    private EsocTipoAcidenteTrabalho esocTipoAcidente;

    /**
     * Free-text column with no length or format check in this class.
     */
    @Column(name = "codigo_cid")
    private String codigoCid;

    /**
     * Boxed Integer, nullable like every boxed field here, so callers must handle null before
     * unboxing.
     */
    @Column(name = "qtdade_dias_concedidos")
    private Integer qtdadeDiasConcedidos;

    @Column(name = "orgao_classe")
    private String orgaoClasse;

    /**
     * Lazy UnidadeFederativa referenced by id_estado_orgao_classe and stored alongside the
     * free-text orgaoClasse.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estado_orgao_classe")
    private UnidadeFederativa estadoOrgaoClasse;

    @Column(name = "medico")
    private String medico;

    /**
     * dataInicio and dataFinal are day-only columns separate from dataAfastamento and dataRetorno;
     * the class keeps no relation among the four.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    @Column(name = "informar_data_manual")
    private Short informarDataManual;

    @Column(name = "atestado_por_covid")
    private Short atestadoPorCovid;

    @Column(name = "tipo_orgao")
    private Short tipoOrgao;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_licenca")
    private TipoCalculoEvento eventoLicenca;

    /**
     * Lazy CentroCusto link; as with eventoLicenca, setting it to null stores a null foreign key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @Column(name = "atestado_seguido_afastamento")
    private Short atestadoSeguidoAfastamento;

    /**
     * periodoInicialMedia and periodoFinalMedia are day-only dates stored independently of the
     * mediaAfastamento rows.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_inicial_media")
    private Date periodoInicialMedia;

    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_final_media")
    private Date periodoFinalMedia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the mapped list itself, so adding or removing entries through it changes what gets
     * saved or deleted.
     */
    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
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

    public MovimentoSefip getAfastamentoSefip() {
        return afastamentoSefip;
    }

    public void setAfastamentoSefip(MovimentoSefip afastamentoSefip) {
        this.afastamentoSefip = afastamentoSefip;
    }

    public AfastamentoRais getAfastamentoRais() {
        return afastamentoRais;
    }

    public void setAfastamentoRais(AfastamentoRais afastamentoRais) {
        this.afastamentoRais = afastamentoRais;
    }

    public Date getDataAfastamento() {
        return dataAfastamento;
    }

    public void setDataAfastamento(Date dataAfastamento) {
        this.dataAfastamento = dataAfastamento;
    }

    public Short getRecolherFgts() {
        return recolherFgts;
    }

    public void setRecolherFgts(Short recolherFgts) {
        this.recolherFgts = recolherFgts;
    }

    public Date getDataRetorno() {
        return dataRetorno;
    }

    public void setDataRetorno(Date dataRetorno) {
        this.dataRetorno = dataRetorno;
    }

    public Date getDataEstabilidade() {
        return dataEstabilidade;
    }

    public void setDataEstabilidade(Date dataEstabilidade) {
        this.dataEstabilidade = dataEstabilidade;
    }

    public MovimentoSefip getRetornoSefip() {
        return retornoSefip;
    }

    public void setRetornoSefip(MovimentoSefip retornoSefip) {
        this.retornoSefip = retornoSefip;
    }

    /**
     * Returns the live list; because of orphanRemoval, a child removed from it is deleted on
     * flush.
     */
    public List<MediaAfastamentoColaborador> getMediaAfastamento() {
        return mediaAfastamento;
    }

    public void setMediaAfastamento(List<MediaAfastamentoColaborador> mediaAfastamento) {
        this.mediaAfastamento = mediaAfastamento;
    }

    public Double getSalarioNominal() {
        return salarioNominal;
    }

    public void setSalarioNominal(Double salarioNominal) {
        this.salarioNominal = salarioNominal;
    }

    public Double getValorMedias() {
        return valorMedias;
    }

    public void setValorMedias(Double valorMedias) {
        this.valorMedias = valorMedias;
    }

    public Double getBaseCalculoPagamento() {
        return baseCalculoPagamento;
    }

    public void setBaseCalculoPagamento(Double baseCalculoPagamento) {
        this.baseCalculoPagamento = baseCalculoPagamento;
    }

    public EsocMotivoAfastamento getEsocMotivoAfastamento() {
        return esocMotivoAfastamento;
    }

    public void setEsocMotivoAfastamento(EsocMotivoAfastamento esocMotivoAfastamento) {
        this.esocMotivoAfastamento = esocMotivoAfastamento;
    }

    public Short getInfoMesmoMotivo() {
        return infoMesmoMotivo;
    }

    public void setInfoMesmoMotivo(Short infoMesmoMotivo) {
        this.infoMesmoMotivo = infoMesmoMotivo;
    }

    public EsocTipoAcidenteTrabalho getEsocTipoAcidente() {
        return esocTipoAcidente;
    }

    public void setEsocTipoAcidente(EsocTipoAcidenteTrabalho esocTipoAcidente) {
        this.esocTipoAcidente = esocTipoAcidente;
    }

    public String getCodigoCid() {
        return codigoCid;
    }

    public void setCodigoCid(String codigoCid) {
        this.codigoCid = codigoCid;
    }

    public Integer getQtdadeDiasConcedidos() {
        return qtdadeDiasConcedidos;
    }

    public void setQtdadeDiasConcedidos(Integer qtdadeDiasConcedidos) {
        this.qtdadeDiasConcedidos = qtdadeDiasConcedidos;
    }

    public String getOrgaoClasse() {
        return orgaoClasse;
    }

    public void setOrgaoClasse(String orgaoClasse) {
        this.orgaoClasse = orgaoClasse;
    }

    public UnidadeFederativa getEstadoOrgaoClasse() {
        return estadoOrgaoClasse;
    }

    public void setEstadoOrgaoClasse(UnidadeFederativa estadoOrgaoClasse) {
        this.estadoOrgaoClasse = estadoOrgaoClasse;
    }

    public String getMedico() {
        return medico;
    }

    public void setMedico(String medico) {
        this.medico = medico;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Short getInformarDataManual() {
        return informarDataManual;
    }

    public void setInformarDataManual(Short informarDataManual) {
        this.informarDataManual = informarDataManual;
    }

    public Short getAtestadoPorCovid() {
        return atestadoPorCovid;
    }

    public void setAtestadoPorCovid(Short atestadoPorCovid) {
        this.atestadoPorCovid = atestadoPorCovid;
    }

    public Short getTipoOrgao() {
        return tipoOrgao;
    }

    public void setTipoOrgao(Short tipoOrgao) {
        this.tipoOrgao = tipoOrgao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public TipoCalculoEvento getEventoLicenca() {
        return eventoLicenca;
    }

    public void setEventoLicenca(TipoCalculoEvento eventoLicenca) {
        this.eventoLicenca = eventoLicenca;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Short getAtestadoSeguidoAfastamento() {
        return atestadoSeguidoAfastamento;
    }

    public void setAtestadoSeguidoAfastamento(Short atestadoSeguidoAfastamento) {
        this.atestadoSeguidoAfastamento = atestadoSeguidoAfastamento;
    }

    public Date getPeriodoInicialMedia() {
        return periodoInicialMedia;
    }

    public void setPeriodoInicialMedia(Date periodoInicialMedia) {
        this.periodoInicialMedia = periodoInicialMedia;
    }

    public Date getPeriodoFinalMedia() {
        return periodoFinalMedia;
    }

    public void setPeriodoFinalMedia(Date periodoFinalMedia) {
        this.periodoFinalMedia = periodoFinalMedia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AfastamentoColaborador)) {
            return false;
        }
        // A null identificador never matches another object and instanceof admits subclasses, so
        // two unsaved instances with identical fields are still unequal.
        return identificador != null && identificador.equals(((AfastamentoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved row and the key's hash once one is assigned, so the value
        // changes at persist time.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before persist and the key digits afterwards, for example "15" for
        // identificador 15.
        return String.valueOf(identificador);
    }
}
