/*
 * JPA entity for wms_saida_estoque_item rows, each linked to any number of WmsSaidaEstoqueGrade
 * rows through the wms_saida_estoq_grades join table. Equality, hashing and text all rest on the
 * generated identificador alone.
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
import javax.persistence.Table;

@Entity
@Table(name = "wms_saida_estoque_item")
public class WmsSaidaEstoqueItem implements Serializable {

    /**
     * Lazy many-to-many: the grades are read through the join table on first access, not when the
     * item is loaded. This side declares the join table, so it owns the link.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "wms_saida_estoq_grades", joinColumns = @JoinColumn(name = "id_wms_saida_estoque_item"), inverseJoinColumns = @JoinColumn(name = "id_wms_saida_estoque_grade_r"))
    private List<WmsSaidaEstoqueGrade> grades;

    @Id
    @GeneratedValue
    @Column(name = "id_wms_saida_estoque_item")
    private Long identificador;

    public List<WmsSaidaEstoqueGrade> getGrades() {
        return grades;
    }

    public void setGrades(List<WmsSaidaEstoqueGrade> grades) {
        this.grades = grades;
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
        if (!(obj instanceof WmsSaidaEstoqueItem)) {
            return false;
        }
        // A null identificador makes this false for any other instance. For example, ids 5 and 5
        // are equal, but null and null are not.
        return identificador != null && identificador.equals(((WmsSaidaEstoqueItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints just the identifier, for example "42", or "null" before one is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
