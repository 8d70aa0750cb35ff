/*
 * JPA entity for table tp_add_dec that stores only a lazy reference to an Evento plus its
 * generated id.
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
@Table(name = "tp_add_dec")
public class TpAddDec implements Serializable {

    /**
     * No cascade is set, so the Evento must already be persistent, or be saved separately, before
     * this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento")
    private Evento evento;

    @Id
    @GeneratedValue
    @Column(name = "id_tp_add_dec")
    private Long identificador;

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Checks identity first, then type, then the non-null id; a null id makes the instance equal
     * only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TpAddDec)) {
            return false;
        }
        return identificador != null && identificador.equals(((TpAddDec) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, which is null before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
