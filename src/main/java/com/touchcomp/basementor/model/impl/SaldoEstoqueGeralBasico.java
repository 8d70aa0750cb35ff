/*
 * Holds one stock balance, a quantity with its total and average values, keyed by company and
 * stock-centre ids that a caller sets. Nothing here derives one value from another, so each is
 * stored exactly as given.
 */
package com.touchcomp.basementor.model.impl;

/**
 * Stock balance by the identifiers of company and stock centre; a new one is an empty balance.
 */
public class SaldoEstoqueGeralBasico {

    private Long idEmpresa;
    private Long idCentroEstoque;
    private Double quantidade;
    private Double valor;
    private Double valorMedio;

    /**
     * Amounts start at 0.0 rather than null, so a fresh balance can be added to at once, while the
     * two ids stay null until set.
     */
    public SaldoEstoqueGeralBasico() {
        this.quantidade = 0.0;
        this.valor = 0.0;
        this.valorMedio = 0.0;
    }

    public Long getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Long idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Long getIdCentroEstoque() {
        return idCentroEstoque;
    }

    public void setIdCentroEstoque(Long idCentroEstoque) {
        this.idCentroEstoque = idCentroEstoque;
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
