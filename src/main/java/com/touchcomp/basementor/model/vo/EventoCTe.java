/*
 * JPA root entity for evento_c_te holding a motive, a status code and a protocol number under a
 * generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

/**
 * JOINED inheritance: each subclass entity keeps its own columns in a separate table sharing this
 * table's primary key, so loading a subclass row joins the two tables.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "evento_c_te")
public class EventoCTe implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_evento_c_te")
    private Long identificador;

    @Column(name = "motivo")
    private String motivo;

    @Column(name = "status")
    private Short status;

    /**
     * Kept as a String, so leading zeros in the protocol number are preserved.
     */
    @Column(name = "nr_protocolo")
    private String nrProtocolo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventoCTe)) {
            return false;
        }
        // instanceof accepts subclasses, so a subclass instance and a plain EventoCTe with the
        // same id are equal.
        return identificador != null && identificador.equals(((EventoCTe) obj).getIdentificador());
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
