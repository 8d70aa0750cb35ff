/*
 * Maps table item_agrupamento_centro_custo as a JPA entity that pairs a generated key with a lazy
 * reference to one CentroCusto through id_centro_custo. The class holds no back-reference to any
 * grouping row, and equality and hashing use only the key.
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
@Table(name = "item_agrupamento_centro_custo")
public class ItemAgrupamentoCentroCusto implements Serializable {

    /**
     * Loaded on first access, so reading it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @Id
    @GeneratedValue
    @Column(name = "id_item_agrupamento_centro_cust")
    private Long identificador;

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two items pointing at the same CentroCusto are still different unless their keys match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemAgrupamentoCentroCusto)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemAgrupamentoCentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null key instead of throwing.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
