/*
 * Maps a row of nodo_modulo: a link to one Nodo plus a list of other NodoModulo rows held in the
 * join table nodo_modulo_nodo_modulo. Identity, hashing and the text form use only the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "nodo_modulo")
public class NodoModulo implements Serializable {

    /**
     * This side owns the join table, since there is no mappedBy. Adding an entry writes a row with
     * this id in id_nodo_modulo and the listed one's id in id_nodo_modulo_r. A link from A to B
     * does not put A into B's list.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "nodo_modulo_nodo_modulo", joinColumns = @JoinColumn(name = "id_nodo_modulo"), inverseJoinColumns = @JoinColumn(name = "id_nodo_modulo_r"))
    private List<NodoModulo> nodoModulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    @Id
    @GeneratedValue
    @Column(name = "id_nodo_modulo")
    private Long identificador;

    public List<NodoModulo> getNodoModulo() {
        return nodoModulo;
    }

    public void setNodoModulo(List<NodoModulo> nodoModulo) {
        this.nodoModulo = nodoModulo;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Same non-null id, or the same object, means equal, and unsaved instances match only
     * themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodoModulo)) {
            return false;
        }
        return identificador != null && identificador.equals(((NodoModulo) obj).getIdentificador());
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
