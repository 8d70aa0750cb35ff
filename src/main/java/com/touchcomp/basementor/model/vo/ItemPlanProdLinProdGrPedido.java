/*
 * Maps one row of item_plan_prod_lin_prod_gr_pedi, which records a quantidade of a GradeItemPedido
 * given to one ItemPlanejamentoProducao. Rows are created and removed through that item's
 * gradeItemPedido list, which cascades all operations and deletes any row dropped from it.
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
@Table(name = "item_plan_prod_lin_prod_gr_pedi")
public class ItemPlanProdLinProdGrPedido implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_pedido")
    private GradeItemPedido gradeItemPedido;

    /**
     * This field is the mappedBy target of ItemPlanejamentoProducao.gradeItemPedido, so only this
     * field fills id_item_planejame_prod_lin_prod. Set it to the parent whenever the row is added
     * to the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_planejame_prod_lin_prod")
    private ItemPlanejamentoProducao itemPlanejamentoProdLinProd;

    /**
     * Fractional amount held as a wrapper Double, so it may be null.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @Id
    @GeneratedValue
    @Column(name = "id_item_plan_prod_lin_prod_gr_p")
    private Long identificador;

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public ItemPlanejamentoProducao getItemPlanejamentoProdLinProd() {
        return itemPlanejamentoProdLinProd;
    }

    public void setItemPlanejamentoProdLinProd(ItemPlanejamentoProducao itemPlanejamentoProdLinProd) {
        this.itemPlanejamentoProdLinProd = itemPlanejamentoProdLinProd;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPlanProdLinProdGrPedido)) {
            return false;
        }
        // A null id never matches another instance, so a freshly built row equals only itself
        // until the generated id is assigned.
        return identificador != null && identificador.equals(((ItemPlanProdLinProdGrPedido) obj).getIdentificador());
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
