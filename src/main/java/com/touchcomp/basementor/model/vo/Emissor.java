/*
 * Maps the emissor table to a JPA entity that holds only a generated identificador and a lazy
 * Complemento reference through id_complemento. Equality, hash and text form all come from the
 * identificador, so two unsaved instances are never equal and toString gives "null" before
 * persist.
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
@Table(name = "emissor")
public class Emissor implements Serializable {

    /**
     * Fetched on first access, which needs an open persistence context; null when id_complemento
     * is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_complemento")
    private Complemento complemento;

    @Id
    @GeneratedValue
    @Column(name = "id_emissor")
    private Long identificador;

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Matches only another Emissor with the same non-null id, read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Emissor)) {
            return false;
        }
        return identificador != null && identificador.equals(((Emissor) obj).getIdentificador());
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
