/*
 * Quantity billed for one grade of an order item, linked back to its partial-billing line.
 */
package com.touchcomp.basementor.model.deprecated;

import com.touchcomp.basementor.model.vo.GradeItemPedido;

/**
 * The quantity of one grade of an item in a partial billing.
 */
public class PreFaturamentoPedItemGrade {

    /**
     * Setting this back-reference does not add the grade to the item's list; the caller links both
     * sides.
     */
    private PreFaturamentoPedItem preFaturamentoPedItem;
    private GradeItemPedido gradeItemPedido;
    /**
     * Boxed, so it stays null until set, unlike the item's list, which starts empty.
     */
    private Double quantidade;

    public PreFaturamentoPedItem getPreFaturamentoPedItem() {
        return preFaturamentoPedItem;
    }

    public void setPreFaturamentoPedItem(PreFaturamentoPedItem preFaturamentoPedItem) {
        this.preFaturamentoPedItem = preFaturamentoPedItem;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }
}
