/*
 * Maps one row of table item_recepcao_mercadorias, tied to an ItemOrdemCompra, with a total
 * quantity and a many-to-many list of GradeItemRecepcaoMercadorias rows. The list is joined
 * through its own link table, and nothing here keeps quantidadeTotal in step with the grade rows.
 * Identity rests on the generated identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "item_recepcao_mercadorias")
public class ItemRecepcaoMercadorias implements Serializable {

    /**
     * Join table item_recepcao_m_grade_item_rec_ links this row's id to each grade row's id; no
     * cascade is set, so grade rows must be persisted on their own before the link is saved.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "item_recepcao_m_grade_item_rec_", joinColumns = @JoinColumn(name = "id_item_recepcao_mercadorias"), inverseJoinColumns = @JoinColumn(name = "id_grade_item_recepcao_merca_r"))
    private List<GradeItemRecepcaoMercadorias> gradeItemRecMercadorias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_ordem_compra")
    private ItemOrdemCompra itemOrdemCompra;

    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_item_recepcao_mercadorias")
    private Long identificador;

    /**
     * Returns the mapped list itself, not a copy, so callers that change it change what is written
     * to the link table.
     */
    public List<GradeItemRecepcaoMercadorias> getGradeItemRecMercadorias() {
        return gradeItemRecMercadorias;
    }

    /**
     * Replaces the whole list reference; on flush the link rows follow the new list.
     */
    public void setGradeItemRecMercadorias(List<GradeItemRecepcaoMercadorias> gradeItemRecMercadorias) {
        this.gradeItemRecMercadorias = gradeItemRecMercadorias;
    }

    public ItemOrdemCompra getItemOrdemCompra() {
        return itemOrdemCompra;
    }

    public void setItemOrdemCompra(ItemOrdemCompra itemOrdemCompra) {
        this.itemOrdemCompra = itemOrdemCompra;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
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
        if (!(obj instanceof ItemRecepcaoMercadorias)) {
            return false;
        }
        // Equal only when both ids are set and match; the grade list and quantity are ignored.
        return identificador != null && identificador.equals(((ItemRecepcaoMercadorias) obj).getIdentificador());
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
