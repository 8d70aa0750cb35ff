/*
 * Carries a managerial account's id, code and current balance for a period, with only getters and
 * setters; unlike the accounting balance, it has no toString and no opening, debit or credit
 * values.
 */
package com.touchcomp.basementor.model.impl;

/**
 * Balance of a managerial account in a period.
 */
public class SaldoContaGerencial {

    private Long idPlanoConta;
    private String codigo;
    private Double saldoAtual;

    public Long getIdPlanoConta() {
        return idPlanoConta;
    }

    public void setIdPlanoConta(Long idPlanoConta) {
        this.idPlanoConta = idPlanoConta;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Double getSaldoAtual() {
        return saldoAtual;
    }

    public void setSaldoAtual(Double saldoAtual) {
        this.saldoAtual = saldoAtual;
    }
}
