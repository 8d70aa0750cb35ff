/*
 * Maps rows of item_encerramento_contabil. Each row is tied lazily to one EncerramentoContabil,
 * one PlanoConta and possibly one CentroResultadoContFin, and carries four amounts: a previous
 * balance, debits, credits and a current balance. The class computes nothing: saldoAtual is stored
 * as given, and no method here derives it from the other three amounts. Equality, hash and text
 * form rest on the generated key alone.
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

/**
 * The balance of an account (of a result centre, when the closing is by result centre) taken
 * before or after the accounting closing.
 */
@Entity
@Table(name = "item_encerramento_contabil")
public class ItemEncerramentoContabil implements Serializable {

    /**
     * Generated on persist and null before that; equals treats a null key as having no identity
     * beyond the instance itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_encerramento_contabil")
    private Long identificador;

    /**
     * Each item points to one closing, which is loaded only when this reference is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_encerramento_contabil")
    private EncerramentoContabil encerramentoContabil;

    // 0 before the closing, 1 after it
    @Column(name = "tipo_saldo")
    private Short tipoSaldo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_resultado_cont_fin")
    private CentroResultadoContFin centroResultadoContFin;

    /**
     * The four amounts are boxed, so unset ones read as null, not 0.0; unboxing such a value in
     * arithmetic throws NullPointerException.
     */
    @Column(name = "saldo_anterior")
    private Double saldoAnterior;

    @Column(name = "valor_debito")
    private Double valorDebito;

    @Column(name = "valor_credito")
    private Double valorCredito;

    /**
     * Stored as given: nothing here sets it from saldoAnterior, valorDebito and valorCredito.
     */
    @Column(name = "saldo_atual")
    private Double saldoAtual;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EncerramentoContabil getEncerramentoContabil() {
        return encerramentoContabil;
    }

    public void setEncerramentoContabil(EncerramentoContabil encerramentoContabil) {
        this.encerramentoContabil = encerramentoContabil;
    }

    public Short getTipoSaldo() {
        return tipoSaldo;
    }

    /**
     * Accepts any Short; the 0/1 meaning noted on the field is not checked here, so other values
     * are stored unchanged.
     */
    public void setTipoSaldo(Short tipoSaldo) {
        this.tipoSaldo = tipoSaldo;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemEncerramentoContabil)) {
            return false;
        }
        // Two items with the same account and amounts but different keys are unequal, and an
        // unsaved item equals only itself.
        return identificador != null && identificador.equals(((ItemEncerramentoContabil) obj).getIdentificador());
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
