/*
 * Carries a stock balance at whatever level the caller filled in: product, GradeCor, stock centre
 * and batch, each of which may be null, with quantity, total value and average value. Nothing here
 * links the three numbers, so the average is whatever was set, not the value divided by the
 * quantity.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

/**
 * Stock balance of a product, grade, stock centre or batch.
 */
public class SaldoEstoqueGeral {

    private Produto produto;
    private GradeCor gradeCor;
    private CentroEstoque centroEstoque;
    private LoteFabricacao loteFabricacao;
    private Double quantidade;
    private Double valor;
    /**
     * Stored as given; for example, quantity 4 and value 20 do not make it 5 unless it is set to
     * 5.
     */
    private Double valorMedio;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorMedio() {
        return valorMedio;
    }

    public void setValorMedio(Double valorMedio) {
        this.valorMedio = valorMedio;
    }
}
