/*
 * Maps table cte_lacres, whose only data besides the generated identificador is the Cte it belongs
 * to through column id_cte. Equality and hashing use the identificador, so two unsaved instances
 * are equal only when they are the same object.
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
@Table(name = "cte_lacres")
public class CteLacres implements Serializable {

    /**
     * Many-to-one, so any number of CteLacres rows may point at one Cte. It is fetched on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    @Id
    @GeneratedValue
    @Column(name = "id_cte_lacres")
    private Long identificador;

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Matches only the same reference or another CteLacres, subclasses included, with the same
     * non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteLacres)) {
            return false;
        }
        return identificador != null && identificador.equals(((CteLacres) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null identificador.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
