/*
 * Maps table item_aut_consumo_ativo as a JPA entity for one line under an AutConsumoAtivo for a
 * Produto. The line has a Short column and an owned list of GradeItemAutConsumoAtivo children. The
 * parent and product are lazy many-to-one links, while the children form a one-to-many list whose
 * lifecycle follows this row. Equality and hashing rest on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "item_aut_consumo_ativo")
public class ItemAutConsumoAtivo implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_aut_consumo_ativo")
    private AutConsumoAtivo autConsumoAtivo;

    /**
     * The child's itemAutConsumoAtivo field holds the foreign key, so each child must refer to
     * this item for the link to be written. Persist, merge and remove cascade to the children, and
     * a child taken out of the list is deleted.
     */
    @OneToMany(mappedBy = "itemAutConsumoAtivo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemAutConsumoAtivo> gradeItemAutConsumoAtivo;

    /**
     * Boxed Short, stored as it is set and null when never set.
     */
    @Column(name = "mov_interno")
    private Short movInterno;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Id
    @GeneratedValue
    @Column(name = "id_item_aut_consumo_ativo")
    private Long identificador;

    public AutConsumoAtivo getAutConsumoAtivo() {
        return autConsumoAtivo;
    }

    public void setAutConsumoAtivo(AutConsumoAtivo autConsumoAtivo) {
        this.autConsumoAtivo = autConsumoAtivo;
    }

    /**
     * Returns the mapped collection itself rather than a copy, so cascade and orphan removal act
     * on changes made to it.
     */
    public List<GradeItemAutConsumoAtivo> getGradeItemAutConsumoAtivo() {
        return gradeItemAutConsumoAtivo;
    }

    public void setGradeItemAutConsumoAtivo(List<GradeItemAutConsumoAtivo> gradeItemAutConsumoAtivo) {
        this.gradeItemAutConsumoAtivo = gradeItemAutConsumoAtivo;
    }

    public Short getMovInterno() {
        return movInterno;
    }

    public void setMovInterno(Short movInterno) {
        this.movInterno = movInterno;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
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
        if (!(obj instanceof ItemAutConsumoAtivo)) {
            return false;
        }
        // Matches the same object, or another instance with an equal non-null key; two unsaved
        // items never match.
        return identificador != null && identificador.equals(((ItemAutConsumoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Text form is the key alone, or "null" before persist.
        return String.valueOf(identificador);
    }
}
