/*
 * Maps a row of nodo_usuario, pairing one Nodo with one Usuario and an access count. Both links
 * load lazily, and equality, hashing and toString rest on the generated identificador.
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
@Table(name = "nodo_usuario")
public class NodoUsuario implements Serializable {

    /**
     * Starts null on a new instance. This class only stores the value it is given, so any counting
     * is done by callers.
     */
    @Column(name = "access_count")
    private Long accessCount;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Id
    @GeneratedValue
    @Column(name = "id_nodo_usuario")
    private Long identificador;

    public Long getAccessCount() {
        return accessCount;
    }

    public void setAccessCount(Long accessCount) {
        this.accessCount = accessCount;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same object or the same non-null identificador, so unsaved instances
     * differ from each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodoUsuario)) {
            return false;
        }
        return identificador != null && identificador.equals(((NodoUsuario) obj).getIdentificador());
    }

    /**
     * Gives 0 until the id is set, so hash-based collections should receive the instance after
     * saving.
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
