/*
 * Carries the price figures for one order item: suggested, minimum, maximum and cost values, two
 * discount amounts, a commission, a discount table and two strings. It is filled through its
 * setters and read back by whoever prices the item. It does no calculation and checks nothing, so
 * a minimum above a maximum is stored as it is.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;

/**
 * Prices of a product for an order item, as the price tables compute them.
 */
public class ValoresPrecoItemPedido {

    /**
     * Every field starts null rather than zero, so a reader that compares or adds these prices
     * must handle an unset value first; for example, unboxing a null valorMinimo in a comparison
     * throws NullPointerException.
     */
    private Double valorSugerido;
    private Double valorMinimo;
    private Double valorMaximo;
    private Double valorCusto;
    private Double valorDescontoPromo;
    private Double valorDescontoTabelaPromo;
    /**
     * Held by reference, so changes made to the commission object after it is set are also seen
     * through this holder.
     */
    private ComissaoItemPedido comissao;
    /**
     * Both strings are kept only as text; nothing here parses or resolves them.
     */
    private String avaliadorExpFormulasCalPreco;
    private TabelaDescFinancProduto tabelaDescFinancProduto;
    private String tabelaDescontoPromoProd;

    public Double getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(Double valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorDescontoPromo() {
        return valorDescontoPromo;
    }

    public void setValorDescontoPromo(Double valorDescontoPromo) {
        this.valorDescontoPromo = valorDescontoPromo;
    }

    public Double getValorDescontoTabelaPromo() {
        return valorDescontoTabelaPromo;
    }

    public void setValorDescontoTabelaPromo(Double valorDescontoTabelaPromo) {
        this.valorDescontoTabelaPromo = valorDescontoTabelaPromo;
    }

    public ComissaoItemPedido getComissao() {
        return comissao;
    }

    public void setComissao(ComissaoItemPedido comissao) {
        this.comissao = comissao;
    }

    public String getAvaliadorExpFormulasCalPreco() {
        return avaliadorExpFormulasCalPreco;
    }

    public void setAvaliadorExpFormulasCalPreco(String avaliadorExpFormulasCalPreco) {
        this.avaliadorExpFormulasCalPreco = avaliadorExpFormulasCalPreco;
    }

    public TabelaDescFinancProduto getTabelaDescFinancProduto() {
        return tabelaDescFinancProduto;
    }

    public void setTabelaDescFinancProduto(TabelaDescFinancProduto tabelaDescFinancProduto) {
        this.tabelaDescFinancProduto = tabelaDescFinancProduto;
    }

    public String getTabelaDescontoPromoProd() {
        return tabelaDescontoPromoProd;
    }

    public void setTabelaDescontoPromoProd(String tabelaDescontoPromoProd) {
        this.tabelaDescontoPromoProd = tabelaDescontoPromoProd;
    }
}
