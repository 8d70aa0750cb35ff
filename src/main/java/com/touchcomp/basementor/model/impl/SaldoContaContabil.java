/*
 * Carries one account's balance for a period: its id, code and an integer mark, the opening
 * balance, the debit and credit totals and the closing balance. Values are only stored, and
 * nothing here derives the closing balance from the others. toString shows the account code.
 */
package com.touchcomp.basementor.model.impl;

/**
 * Balance of an account of the chart of accounts in a period.
 */
public class SaldoContaContabil {

    private Long idPlanoConta;
    private String codigoPlanoConta;
    /**
     * An Integer stored as given; this class gives it no meaning.
     */
    private Integer marca;
    private Double saldoAnterior;
    private Double valorDebito;
    private Double valorCredito;
    private Double saldoAtual;

    public Long getIdPlanoConta() {
        return idPlanoConta;
    }

    public void setIdPlanoConta(Long idPlanoConta) {
        this.idPlanoConta = idPlanoConta;
    }

    public String getCodigoPlanoConta() {
        return codigoPlanoConta;
    }

    public void setCodigoPlanoConta(String codigoPlanoConta) {
        this.codigoPlanoConta = codigoPlanoConta;
    }

    public Integer getMarca() {
        return marca;
    }

    public void setMarca(Integer marca) {
        this.marca = marca;
    }

    public Double getSaldoAnterior() {
        return saldoAnterior;
    }

    public void setSaldoAnterior(Double saldoAnterior) {
        this.saldoAnterior = saldoAnterior;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getSaldoAtual() {
        return saldoAtual;
    }

    public void setSaldoAtual(Double saldoAtual) {
        this.saldoAtual = saldoAtual;
    }

    @Override
    public String toString() {
        // Returns null when no code was set, so a list then shows no label for the row.
        return codigoPlanoConta;
    }
}
