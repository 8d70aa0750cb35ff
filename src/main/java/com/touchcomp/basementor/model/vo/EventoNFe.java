/*
 * Base entity for events grouped in a LoteEventosNFe, holding a Short status and the generated id.
 * JOINED inheritance gives any subclass its own table for its extra columns, joined to evento_n_fe
 * by primary key. Loading such a subclass therefore reads both tables.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "evento_n_fe")
public class EventoNFe implements Serializable {

    @Column(name = "status")
    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_eventos_n_fe")
    private LoteEventosNFe loteEventosNFe;

    @Id
    @GeneratedValue
    @Column(name = "id_evento_n_fe")
    private Long identificador;

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public LoteEventosNFe getLoteEventosNFe() {
        return loteEventosNFe;
    }

    public void setLoteEventosNFe(LoteEventosNFe loteEventosNFe) {
        this.loteEventosNFe = loteEventosNFe;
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
        // instanceof also accepts subclasses, so a subclass instance and a plain EventoNFe with
        // the same non-null identificador compare equal. They also hash alike through the shared
        // id.
        if (!(obj instanceof EventoNFe)) {
            return false;
        }
        return identificador != null && identificador.equals(((EventoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before it is generated.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
