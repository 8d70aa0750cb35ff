/*
 * Maps a row of atend_ped_almox_item_grade_nec_ as a JPA entity that carries only a generated key
 * and a lazy many-to-one link to an AtendPedidoAlmoxItemGrade. Equality and hashing use only the
 * key.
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

/**
 * The table and column names here are shorter than the class and field names, and they must match
 * the database exactly as written.
 */
@Entity
@Table(name = "atend_ped_almox_item_grade_nec_")
public class AtendPedAlmoxItemGradeNecComp implements Serializable {

    /**
     * Loaded on first access. The mapping leaves the link optional, so it may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_atend_pedido_almox_item_grad")
    private AtendPedidoAlmoxItemGrade atendPedidoAlmoxItemGrade;

    @Id
    @GeneratedValue
    @Column(name = "id_atend_ped_almox_item_grade_n")
    private Long identificador;

    public AtendPedidoAlmoxItemGrade getAtendPedidoAlmoxItemGrade() {
        return atendPedidoAlmoxItemGrade;
    }

    public void setAtendPedidoAlmoxItemGrade(AtendPedidoAlmoxItemGrade atendPedidoAlmoxItemGrade) {
        this.atendPedidoAlmoxItemGrade = atendPedidoAlmoxItemGrade;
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
        if (!(obj instanceof AtendPedAlmoxItemGradeNecComp)) {
            return false;
        }
        // Returns false for any other instance while the identifier is null.
        return identificador != null && identificador.equals(((AtendPedAlmoxItemGradeNecComp) obj).getIdentificador());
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
