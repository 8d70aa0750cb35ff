/*
 * JPA entity for table titulos whose only data is a lazily loaded reference to a Titulo, held in
 * first; equality is based on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "titulos")
public class Titulos implements Serializable {

    /**
     * Cascade ALL means persisting, merging or removing this row does the same to the referenced
     * Titulo, so deleting a Titulos also deletes its first Titulo.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_first")
    private Titulo first;

    @Id
    @GeneratedValue
    @Column(name = "id_titulos")
    private Long identificador;

    public Titulo getFirst() {
        return first;
    }

    public void setFirst(Titulo first) {
        this.first = first;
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
        if (!(obj instanceof Titulos)) {
            return false;
        }
        return identificador != null && identificador.equals(((Titulos) obj).getIdentificador());
    }

    /**
     * An unsaved instance hashes to 0 through Objects.hashCode(null), and the hash changes once
     * the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
