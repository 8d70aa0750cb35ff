/*
 * Maps the tipo_calculo_evento table to a JPA entity that ties one TipoCalculo and one Evento
 * together and records a set of Short flag columns plus one String column. It also points to
 * EsocTipoRubrica, EsocRubricasFolhaPagamento, EsocRubricaPrevidencia and EsocRubricaIrrf rows, to
 * a list of EsocPreEvento rows linked through a join table, and to up to three other rows of this
 * same table. Every relation is marked lazy, so related rows are loaded on first access through a
 * getter. Equality and hashing use only the generated identifier, and the text form is that
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

import java.io.Serializable;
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

@Entity
@Table(name = "tipo_calculo_evento")
public class TipoCalculoEvento implements Serializable, InterfaceVOEsocial {

    /**
     * Foreign key id_esoc_tipo_rubrica; TipoCalculo maps a column of the same name on its own
     * table, so the two links are separate and can point to different rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_tipo_rubrica")
    private EsocTipoRubrica esocTipoRubrica;

    /**
     * Short flag columns such as this one are stored and returned as given; this class neither
     * checks nor defaults their values, so a new instance holds null until set.
     */
    @Column(name = "incidencia_inss")
    private Short incidenciaInss;

    /**
     * Many rows may share one TipoCalculo; the key is held in id_tipo_calculo on this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

    @Column(name = "incidencia_irrf")
    private Short incidenciaIrrf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento")
    private Evento evento;

    @Column(name = "media_afastamentos")
    private Short mediaAfastamentos;

    @Column(name = "media13_salario")
    private Short media13Salario;

    /**
     * Links live in tipo_calculo_ev_pre_eventos_eso, one row per pair of id_tipo_calculo_evento
     * and id_esoc_pre_evento_r; as this side owns the join table, changes to the list are written
     * to those link rows when the entity is flushed, and the list is null on a new instance until
     * set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "tipo_calculo_ev_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_tipo_calculo_evento"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento_r"))
    private List<EsocPreEvento> preEventosEsocial;

    @Column(name = "converter_rerencia_hora")
    private Short converterRerenciaHora;

    /**
     * This and the next two fields each point to another row of tipo_calculo_evento through their
     * own key column and may be null; nothing here stops a row from pointing to itself, so code
     * that follows these links repeatedly should guard against loops.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_dsr_hora_extra")
    private TipoCalculoEvento tipoCalculoDSRHoraExtra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_dsr_add_noturno")
    private TipoCalculoEvento tipoCalculoDSRAddNoturno;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_dsr_comissao")
    private TipoCalculoEvento tipoCalculoDSRComissao;

    /**
     * The key column id_esoc_rubricas_folha_pagament is the exact database name and differs from
     * the field name; keep both as they are when renaming.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_rubricas_folha_pagament")
    private EsocRubricasFolhaPagamento esocRubricasFolhaPagamento;

    /**
     * Held as a plain String column, not a link, unlike the Esoc relations around it.
     */
    @Column(name = "esoc_rubrica_fgts")
    private String esocRubricaFgts;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_rubrica_previdencia")
    private EsocRubricaPrevidencia esocRubricaPrevidencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_rubrica_irrf")
    private EsocRubricaIrrf esocRubricaIrrf;

    @Column(name = "compoe_dissidio_coletivo")
    private Short compoeDissidioColetivo;

    @Column(name = "incidencia_fgts")
    private Short incidenciaFgts;

    /**
     * Assigned by the persistence provider on persist, so it is null on a new instance and
     * toString then returns "null".
     */
    @Id
    @GeneratedValue
    @Column(name = "id_tipo_calculo_evento")
    private Long identificador;

    @Column(name = "media_ferias")
    private Short mediaFerias;

    @Column(name = "media_aviso_previo")
    private Short mediaAvisoPrevio;

    /**
     * Column compe_drs_hora_extra and field compeDRSHoraExtra are spelled as the mapping needs;
     * renaming the field does not change the column.
     */
    @Column(name = "compe_drs_hora_extra")
    private Short compeDRSHoraExtra;

    @Column(name = "compoe_dirf")
    private Short compoeDirf;

    public EsocTipoRubrica getEsocTipoRubrica() {
        return esocTipoRubrica;
    }

    public void setEsocTipoRubrica(EsocTipoRubrica esocTipoRubrica) {
        this.esocTipoRubrica = esocTipoRubrica;
    }

    public Short getIncidenciaInss() {
        return incidenciaInss;
    }

    public void setIncidenciaInss(Short incidenciaInss) {
        this.incidenciaInss = incidenciaInss;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Short getIncidenciaIrrf() {
        return incidenciaIrrf;
    }

    public void setIncidenciaIrrf(Short incidenciaIrrf) {
        this.incidenciaIrrf = incidenciaIrrf;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public Short getMediaAfastamentos() {
        return mediaAfastamentos;
    }

    public void setMediaAfastamentos(Short mediaAfastamentos) {
        this.mediaAfastamentos = mediaAfastamentos;
    }

    public Short getMedia13Salario() {
        return media13Salario;
    }

    public void setMedia13Salario(Short media13Salario) {
        this.media13Salario = media13Salario;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Short getConverterRerenciaHora() {
        return converterRerenciaHora;
    }

    public void setConverterRerenciaHora(Short converterRerenciaHora) {
        this.converterRerenciaHora = converterRerenciaHora;
    }

    public TipoCalculoEvento getTipoCalculoDSRHoraExtra() {
        return tipoCalculoDSRHoraExtra;
    }

    public void setTipoCalculoDSRHoraExtra(TipoCalculoEvento tipoCalculoDSRHoraExtra) {
        this.tipoCalculoDSRHoraExtra = tipoCalculoDSRHoraExtra;
    }

    public TipoCalculoEvento getTipoCalculoDSRAddNoturno() {
        return tipoCalculoDSRAddNoturno;
    }

    public void setTipoCalculoDSRAddNoturno(TipoCalculoEvento tipoCalculoDSRAddNoturno) {
        this.tipoCalculoDSRAddNoturno = tipoCalculoDSRAddNoturno;
    }

    public TipoCalculoEvento getTipoCalculoDSRComissao() {
        return tipoCalculoDSRComissao;
    }

    public void setTipoCalculoDSRComissao(TipoCalculoEvento tipoCalculoDSRComissao) {
        this.tipoCalculoDSRComissao = tipoCalculoDSRComissao;
    }

    public EsocRubricasFolhaPagamento getEsocRubricasFolhaPagamento() {
        return esocRubricasFolhaPagamento;
    }

    public void setEsocRubricasFolhaPagamento(EsocRubricasFolhaPagamento esocRubricasFolhaPagamento) {
        this.esocRubricasFolhaPagamento = esocRubricasFolhaPagamento;
    }

    public String getEsocRubricaFgts() {
        return esocRubricaFgts;
    }

    public void setEsocRubricaFgts(String esocRubricaFgts) {
        this.esocRubricaFgts = esocRubricaFgts;
    }

    public EsocRubricaPrevidencia getEsocRubricaPrevidencia() {
        return esocRubricaPrevidencia;
    }

    public void setEsocRubricaPrevidencia(EsocRubricaPrevidencia esocRubricaPrevidencia) {
        this.esocRubricaPrevidencia = esocRubricaPrevidencia;
    }

    public EsocRubricaIrrf getEsocRubricaIrrf() {
        return esocRubricaIrrf;
    }

    public void setEsocRubricaIrrf(EsocRubricaIrrf esocRubricaIrrf) {
        this.esocRubricaIrrf = esocRubricaIrrf;
    }

    public Short getCompoeDissidioColetivo() {
        return compoeDissidioColetivo;
    }

    public void setCompoeDissidioColetivo(Short compoeDissidioColetivo) {
        this.compoeDissidioColetivo = compoeDissidioColetivo;
    }

    public Short getIncidenciaFgts() {
        return incidenciaFgts;
    }

    public void setIncidenciaFgts(Short incidenciaFgts) {
        this.incidenciaFgts = incidenciaFgts;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getMediaFerias() {
        return mediaFerias;
    }

    public void setMediaFerias(Short mediaFerias) {
        this.mediaFerias = mediaFerias;
    }

    public Short getMediaAvisoPrevio() {
        return mediaAvisoPrevio;
    }

    public void setMediaAvisoPrevio(Short mediaAvisoPrevio) {
        this.mediaAvisoPrevio = mediaAvisoPrevio;
    }

    public Short getCompeDRSHoraExtra() {
        return compeDRSHoraExtra;
    }

    public void setCompeDRSHoraExtra(Short compeDRSHoraExtra) {
        this.compeDRSHoraExtra = compeDRSHoraExtra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoCalculoEvento)) {
            return false;
        }
        // Compares only identifiers, so two loaded copies of the same row from different sessions
        // are equal, while two new instances are equal only when they are the same object.
        return identificador != null && identificador.equals(((TipoCalculoEvento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an identifier exists, then the Long's hash, so add instances to
        // hash-based collections only after they have an identifier.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved instance; identifier 15 gives "15".
        return String.valueOf(identificador);
    }
}
