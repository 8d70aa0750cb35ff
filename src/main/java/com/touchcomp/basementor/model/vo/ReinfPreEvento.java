/*
 * Persists a pre-event for a company: an operation type, a validity window, an environment and a
 * nullable link to a ReinfEvento. Each pre-event can point to a previous and a next pre-event,
 * forming a chain in both directions that is stored as two separate foreign keys. ReinfR2060 and
 * ReinfComercializacaoProducaoRural list their pre-events through their own join tables, which
 * this class does not map back. Equality depends only on the generated key.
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
@Table(name = "reinf_pre_evento")
public class ReinfPreEvento implements Serializable {

    /**
     * Null until an event is linked. The foreign key sits on this row, so several pre-events can
     * point to the same ReinfEvento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_reinf_evento")
    private ReinfEvento reinfEvento;

    /**
     * eventoAnterior and eventoPosterior are separate columns, and setting one does not update the
     * matching field on the other pre-event, so callers set both sides to keep the chain
     * consistent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_anterior")
    private ReinfPreEvento eventoAnterior;

    /**
     * A null here means that no later pre-event is linked to this one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_posterior")
    private ReinfPreEvento eventoPosterior;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Lazy link to the environment entity, loaded only when it is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ambiente")
    private TipoAmbiente tipoAmbiente;

    // 0 inclusion, 1 alteration, 2 exclusion
    @Column(name = "tipo_operacao")
    private Short tipoOperacao;

    /**
     * Stored as a calendar day only. Nothing here keeps fimValidade on or after this date, and
     * either date may be null.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "inicio_validade")
    private Date inicioValidade;

    @Temporal(TemporalType.DATE)
    @Column(name = "fim_validade")
    private Date fimValidade;

    @Id
    @GeneratedValue
    @Column(name = "id_reinf_pre_evento")
    private Long identificador;

    public ReinfEvento getReinfEvento() {
        return reinfEvento;
    }

    public void setReinfEvento(ReinfEvento reinfEvento) {
        this.reinfEvento = reinfEvento;
    }

    public ReinfPreEvento getEventoAnterior() {
        return eventoAnterior;
    }

    public void setEventoAnterior(ReinfPreEvento eventoAnterior) {
        this.eventoAnterior = eventoAnterior;
    }

    public ReinfPreEvento getEventoPosterior() {
        return eventoPosterior;
    }

    public void setEventoPosterior(ReinfPreEvento eventoPosterior) {
        this.eventoPosterior = eventoPosterior;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoAmbiente getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(TipoAmbiente tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(Short tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public Date getInicioValidade() {
        return inicioValidade;
    }

    public void setInicioValidade(Date inicioValidade) {
        this.inicioValidade = inicioValidade;
    }

    public Date getFimValidade() {
        return fimValidade;
    }

    public void setFimValidade(Date fimValidade) {
        this.fimValidade = fimValidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfPreEvento)) {
            return false;
        }
        // Equality ignores the chain links, so a pre-event and the one it points to compare by key
        // like any other pair.
        return identificador != null && identificador.equals(((ReinfPreEvento) obj).getIdentificador());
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
