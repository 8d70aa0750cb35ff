/*
 * Maps a row of atend_ped_item_grade_nec_compra as a JPA entity with a generated key and a lazy,
 * optional many-to-one link to a NecessidadeCompra. Equality and hashing use only the key, and
 * toString prints it.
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
@Table(name = "atend_ped_item_grade_nec_compra")
public class AtendPedItemGradeNecCompra implements Serializable {

    /**
     * Fetched on first access while a persistence context is open. This entity owns the
     * id_necessidade_compra column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_necessidade_compra")
    private NecessidadeCompra necessidadeCompra;

    /**
     * The key column name is shorter than the class name and has to match the table as written.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_atend_ped_item_grade_nec_com")
    private Long identificador;

    public NecessidadeCompra getNecessidadeCompra() {
        return necessidadeCompra;
    }

    public void setNecessidadeCompra(NecessidadeCompra necessidadeCompra) {
        this.necessidadeCompra = necessidadeCompra;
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
        if (!(obj instanceof AtendPedItemGradeNecCompra)) {
            return false;
        }
        // Unsaved instances equal only themselves.
        return identificador != null && identificador.equals(((AtendPedItemGradeNecCompra) obj).getIdentificador());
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
