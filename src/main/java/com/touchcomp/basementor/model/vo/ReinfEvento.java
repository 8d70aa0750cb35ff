/*
 * Persists an event with a numeric status and a lazy link to a PreEvento row, under a generated
 * key that decides equality. ReinfLoteEventos groups these events through a join table that this
 * class does not map back, and ReinfPreEvento points to them through its own reinfEvento field.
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

@Entity
@Table(name = "reinf_evento")
public class ReinfEvento implements Serializable {

    /**
     * A plain nullable Long. No allowed set of values is declared here, so any number is stored as
     * given.
     */
    @Column(name = "status")
    private Long status;

    /**
     * The target is PreEvento, not ReinfPreEvento, and it is loaded lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_evento")
    private PreEvento preEvento;

    @Id
    @GeneratedValue
    @Column(name = "id_reinf_evento")
    private Long identificador;

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public PreEvento getPreEvento() {
        return preEvento;
    }

    public void setPreEvento(PreEvento preEvento) {
        this.preEvento = preEvento;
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
        if (!(obj instanceof ReinfEvento)) {
            return false;
        }
        // Equality uses the key only, so the status and the linked PreEvento play no part in it.
        return identificador != null && identificador.equals(((ReinfEvento) obj).getIdentificador());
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
