/*
 * Maps a row holding a generated identifier and a lazily loaded reference to one Cliente through
 * id_cliente. Equality and hashing rely only on the identifier.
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
@Table(name = "cooperado")
public class Cooperado implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_cooperado")
    private Long identificador;

    /**
     * The ManyToOne is left optional, so a row may have no Cliente, and getCliente then returns
     * null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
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
        if (!(obj instanceof Cooperado)) {
            return false;
        }
        // Instances with identifier 3 are equal whatever Cliente each references. Instances with
        // null identifiers are equal only to themselves.
        return identificador != null && identificador.equals(((Cooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an identifier exists, then becomes that identifier's hash. Keep
        // unsaved instances out of hash-based collections that outlive the save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
