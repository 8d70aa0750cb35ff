/*
 * Links one TransportadorAgregado to one EventoTranspAgregado and stores a numeric referencia for
 * that pairing in a row of its own, persisted through JPA. Both links are lazy many-to-one
 * associations. Identity rests only on the generated identificador, which equals, hashCode and
 * toString all read.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint covers both foreign-key columns, so a given aggregate and event can be
 * paired in at most one row. A database built from this mapping rejects a second row with the same
 * pair.
 */
@Entity
@Table(name = "transportador_agregado_evento", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TRANSP_AGREGADO_EVENTO", columnNames = {"id_transportador_agregado", "id_evento_transportador_agregad"}))
public class TransportadorAgregadoEvento implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_transportador_agregad")
    private EventoTranspAgregado eventoTransportadorAgregado;

    @Column(name = "referencia")
    private Double referencia;

    @Id
    @GeneratedValue
    @Column(name = "id_transportador_agregado_event")
    private Long identificador;

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public EventoTranspAgregado getEventoTransportadorAgregado() {
        return eventoTransportadorAgregado;
    }

    public void setEventoTransportadorAgregado(EventoTranspAgregado eventoTransportadorAgregado) {
        this.eventoTransportadorAgregado = eventoTransportadorAgregado;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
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
        if (!(obj instanceof TransportadorAgregadoEvento)) {
            return false;
        }
        // An instance without an identificador equals only itself, so two unsaved rows for the
        // same pair never compare equal. Once both carry id 7 they match, even if their referencia
        // values differ.
        return identificador != null && identificador.equals(((TransportadorAgregadoEvento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the identificador is null and the Long's hash once it is
        // set. Hash-based collections filled before saving must be refilled after the id is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
