/*
 * Maps one row of grade_item_oc, a GradeCor quantity under an ItemOrdemCompra. It also parents a
 * list of GradeItemRecepcaoMercadorias rows whose lifecycle follows this one. The children hold
 * the foreign key, so each must reference this object through its gradeItemOrdemCompra field.
 * Identity is the generated id.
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
@Table(name = "grade_item_oc")
public class GradeItemOrdemCompra implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_ordem_compra")
    private ItemOrdemCompra itemOrdemCompra;

    /**
     * Inverse side: the column lives on GradeItemRecepcaoMercadorias, so the link is stored only
     * when the child's gradeItemOrdemCompra points here. CascadeType.ALL carries persist, merge
     * and remove to the children, and orphanRemoval deletes any child dropped from the list. On a
     * new instance the list is null until it is set or loaded.
     */
    @OneToMany(mappedBy = "gradeItemOrdemCompra", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemRecepcaoMercadorias> gradeItemRecepcaoMercadorias;

    /**
     * The column name is not derived from the field name and must match the table.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_oc")
    private Long identificador;

    @Column(name = "quantidade")
    private Double quantidade;

    public GradeItemOrdemCompra() {
    }

    public GradeItemOrdemCompra(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemOrdemCompra getItemOrdemCompra() {
        return itemOrdemCompra;
    }

    public void setItemOrdemCompra(ItemOrdemCompra itemOrdemCompra) {
        this.itemOrdemCompra = itemOrdemCompra;
    }

    public List<GradeItemRecepcaoMercadorias> getGradeItemRecepcaoMercadorias() {
        return gradeItemRecepcaoMercadorias;
    }

    /**
     * On a managed entity with orphanRemoval, mutate the loaded list rather than replacing it.
     * Hibernate rejects a flush where the original collection is no longer referenced.
     */
    public void setGradeItemRecepcaoMercadorias(List<GradeItemRecepcaoMercadorias> gradeItemRecepcaoMercadorias) {
        this.gradeItemRecepcaoMercadorias = gradeItemRecepcaoMercadorias;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemOrdemCompra)) {
            return false;
        }
        // Matches only on equal non-null ids, read through the getter so proxies work.
        return identificador != null && identificador.equals(((GradeItemOrdemCompra) obj).getIdentificador());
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
