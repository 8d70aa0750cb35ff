/*
 * Maps one row of grade_item_aut_consumo_ativo, which ties a GradeCor to its parent
 * ItemAutConsumoAtivo with a quantity. Both links load lazily. The persistence provider assigns
 * the id on persist, and equality, hashing and text output depend on that id alone.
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
@Table(name = "grade_item_aut_consumo_ativo")
public class GradeItemAutConsumoAtivo implements Serializable {

    /**
     * Lazy link: the parent is fetched on first access, so reading it after the session has closed
     * can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_aut_consumo_ativo")
    private ItemAutConsumoAtivo itemAutConsumoAtivo;

    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_aut_consumo_ativo")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Column(name = "quantidade")
    private Double quantidade;

    public ItemAutConsumoAtivo getItemAutConsumoAtivo() {
        return itemAutConsumoAtivo;
    }

    public void setItemAutConsumoAtivo(ItemAutConsumoAtivo itemAutConsumoAtivo) {
        this.itemAutConsumoAtivo = itemAutConsumoAtivo;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two distinct objects match only when this id is non-null and equal to theirs. Unsaved copies
     * with null ids stay unequal even when every other field agrees.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemAutConsumoAtivo)) {
            return false;
        }
        return identificador != null && identificador.equals(((GradeItemAutConsumoAtivo) obj).getIdentificador());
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
