/*
 * Maps one row of item_plan_prod_enc_prod_gr_pedi, which records a quantidade of a GradeItemPedido
 * assigned to one ItemPlanejamentoProdSobEnc. It is the child side of that item's gradeItemPedido
 * list, whose cascade and orphan removal decide when these rows are saved and deleted.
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
@Table(name = "item_plan_prod_enc_prod_gr_pedi")
public class ItemPlanProdEncProdGrPedido implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_pedido")
    private GradeItemPedido gradeItemPedido;

    /**
     * This is the owning side of ItemPlanejamentoProdSobEnc.gradeItemPedido. The
     * id_item_planejamento_prod_enc_p column is written only from this field, so a row added to
     * that list without setting this field is stored without its parent key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_planejamento_prod_enc_p")
    private ItemPlanejamentoProdSobEnc itemPlanejamentoProdEncProd;

    /**
     * A Double wrapper that is null when unset, not 0.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @Id
    @GeneratedValue
    @Column(name = "id_item_plan_prod_enc_prod_gr_p")
    private Long identificador;

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public ItemPlanejamentoProdSobEnc getItemPlanejamentoProdEncProd() {
        return itemPlanejamentoProdEncProd;
    }

    public void setItemPlanejamentoProdEncProd(ItemPlanejamentoProdSobEnc itemPlanejamentoProdEncProd) {
        this.itemPlanejamentoProdEncProd = itemPlanejamentoProdEncProd;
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
        if (!(obj instanceof ItemPlanProdEncProdGrPedido)) {
            return false;
        }
        // Equality holds only for equal non-null ids, so before persisting, equals-based list
        // lookups treat each instance as unique.
        return identificador != null && identificador.equals(((ItemPlanProdEncProdGrPedido) obj).getIdentificador());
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
