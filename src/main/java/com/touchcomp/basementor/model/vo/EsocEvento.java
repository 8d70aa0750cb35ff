/*
 * Maps one row of esoc_evento as a JPA entity. Each row records a status code with short and
 * detailed descriptions, a receipt number and a generation date, and links to an EsocLoteEventos
 * batch and an EsocPreEvento. Both links load lazily, so in Hibernate, reading them after the
 * session closes fails. Saving or merging an event also saves or merges its pre-event, but
 * removing the event does not remove the pre-event. As in the sibling entities, equals and
 * hashCode use only the generated id.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "esoc_evento")
public class EsocEvento implements Serializable {

    /**
     * Kept as a raw number next to its text descriptions; nothing in this class checks that the
     * number and the texts agree or maps one to the other.
     */
    @Column(name = "status")
    private Integer status;

    @Column(name = "descricao_status")
    private String descricaoStatus;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_lote_eventos")
    private EsocLoteEventos esocLoteEventos;

    @Column(name = "nr_recibo")
    private String nrRecibo;

    @Column(name = "descricao_status_detalhada")
    private String descricaoStatusDetalhada;

    /**
     * This is a Hibernate-specific cascade limited to SAVE_UPDATE and MERGE. A new, unsaved
     * pre-event is persisted along with this event, while deleting the event leaves the pre-event
     * row in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_evento")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private EsocPreEvento preEvento;

    /**
     * DATE keeps only the calendar day, so a value set at 14:30 on some day is reloaded as
     * midnight of that day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_geracao")
    private Date dataGeracao;

    @Column(name = "nr_seq_evt_lote")
    private Integer nrSeqEvtLote;

    @Column(name = "id_tag_evento_esocial")
    private String idTagEventoEsocial;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_evento")
    private Long identificador;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDescricaoStatus() {
        return descricaoStatus;
    }

    public void setDescricaoStatus(String descricaoStatus) {
        this.descricaoStatus = descricaoStatus;
    }

    public EsocLoteEventos getEsocLoteEventos() {
        return esocLoteEventos;
    }

    public void setEsocLoteEventos(EsocLoteEventos esocLoteEventos) {
        this.esocLoteEventos = esocLoteEventos;
    }

    public String getNrRecibo() {
        return nrRecibo;
    }

    public void setNrRecibo(String nrRecibo) {
        this.nrRecibo = nrRecibo;
    }

    public String getDescricaoStatusDetalhada() {
        return descricaoStatusDetalhada;
    }

    public void setDescricaoStatusDetalhada(String descricaoStatusDetalhada) {
        this.descricaoStatusDetalhada = descricaoStatusDetalhada;
    }

    public EsocPreEvento getPreEvento() {
        return preEvento;
    }

    public void setPreEvento(EsocPreEvento preEvento) {
        this.preEvento = preEvento;
    }

    public Date getDataGeracao() {
        return dataGeracao;
    }

    public void setDataGeracao(Date dataGeracao) {
        this.dataGeracao = dataGeracao;
    }

    public Integer getNrSeqEvtLote() {
        return nrSeqEvtLote;
    }

    public void setNrSeqEvtLote(Integer nrSeqEvtLote) {
        this.nrSeqEvtLote = nrSeqEvtLote;
    }

    public String getIdTagEventoEsocial() {
        return idTagEventoEsocial;
    }

    public void setIdTagEventoEsocial(String idTagEventoEsocial) {
        this.idTagEventoEsocial = idTagEventoEsocial;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocEvento)) {
            return false;
        }
        // The other object's id is read through its getter so that a lazy Hibernate proxy, whose
        // own fields stay unset, still reports its real id. A null id on this side makes the
        // result false.
        return identificador != null && identificador.equals(((EsocEvento) obj).getIdentificador());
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
