/*
 * One order item within a partial billing. It points back to its billing and carries the fiscal
 * model, stock centre and total quantity to bill, two short flags for finance and stock, and a
 * list of per-grade quantities. The product is not stored but read from the order item, so the
 * order item must be set first.
 */
package com.touchcomp.basementor.model.deprecated;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

/**
 * An order item in a partial billing, with the quantity to bill.
 */
public class PreFaturamentoPedItem {

    /**
     * Back-reference to the owning billing; setting it does not add this item to the billing's
     * list, so the caller must link both sides.
     */
    private PreFaturamentoPed preFaturamentoPed;
    private ItemPedido itemPedido;
    private ModeloFiscal modeloFiscal;
    private CentroEstoque centroEstoque;
    /**
     * Total quantity of the line; nothing here checks it against the sum of the grade quantities.
     */
    private Double quantidadeTotal;
    private Short gerarFinanceiro;
    private Short movimentarEstoque;
    private List<PreFaturamentoPedItemGrade> preFaturamentoPedItemGrade;

    public PreFaturamentoPedItem() {
        // Starts with an empty grade list, so grades can be added at once.
        this.preFaturamentoPedItemGrade = new ArrayList<>();
    }

    public PreFaturamentoPed getPreFaturamentoPed() {
        return preFaturamentoPed;
    }

    public void setPreFaturamentoPed(PreFaturamentoPed preFaturamentoPed) {
        this.preFaturamentoPed = preFaturamentoPed;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getMovimentarEstoque() {
        return movimentarEstoque;
    }

    public void setMovimentarEstoque(Short movimentarEstoque) {
        this.movimentarEstoque = movimentarEstoque;
    }

    public List<PreFaturamentoPedItemGrade> getPreFaturamentoPedItemGrade() {
        return preFaturamentoPedItemGrade;
    }

    public void setPreFaturamentoPedItemGrade(List<PreFaturamentoPedItemGrade> preFaturamentoPedItemGrade) {
        this.preFaturamentoPedItemGrade = preFaturamentoPedItemGrade;
    }

    public Produto getProduto() {
        return itemPedido.getProduto();
    }
}
