/*
 * Persists one day of a conciliacao_bancaria record: a date, a ContaValores link and two parallel
 * sets of four balance figures, one ending in Extrato and one ending in Mov. Each day owns two
 * child lists, ItemConciliacaoExtrato and ItemConciliacaoMovimento, whose rows are saved and
 * deleted with it. The parent ConciliacaoBancaria is reached through the many-to-one that is also
 * the owning side of the parent's day list. The figures are stored as given and none is derived
 * here.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "conciliacao_bancaria_dia")
public class ConciliacaoBancariaDia implements Serializable {

    /**
     * Owning side of ConciliacaoBancaria's day list, so this field, not the parent's collection,
     * decides the id_conciliacao_bancaria value written. Set it whenever a day is added to a
     * record.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conciliacao_bancaria")
    private ConciliacaoBancaria conciliacaoBancaria;

    /**
     * The day has its own ContaValores link, separate from the parent's, and nothing here keeps
     * the two in agreement.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_valores")
    private ContaValores contaValores;

    /**
     * Both child lists start null and cascade every operation. Children must point their
     * conciliacaoBancariaDia field here, and removing one from its list deletes its row on flush.
     */
    @OneToMany(mappedBy = "conciliacaoBancariaDia", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemConciliacaoExtrato> itemConciliacaoExtrato;

    @OneToMany(mappedBy = "conciliacaoBancariaDia", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemConciliacaoMovimento> itemConciliacaoMovimento;

    /**
     * Date-only column, and this mapping enforces no uniqueness of the date within a parent
     * record.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimento")
    private Date dataMovimento;

    /**
     * The four Extrato figures and the four Mov figures are independent nullable Doubles. Nothing
     * here derives a current balance from the previous balance, credits and debits, or compares
     * the two sets, so any such consistency lies with the code that sets them.
     */
    @Column(name = "valor_saldo_anterior_extrato")
    private Double valorSaldoAnteriorExtrato;

    @Column(name = "valor_creditos_extrato")
    private Double valorCreditosExtrato;

    @Column(name = "valor_debitos_extrato")
    private Double valorDebitosExtrato;

    @Column(name = "valor_saldo_atual_extrato")
    private Double valorSaldoAtualExtrato;

    @Column(name = "valor_saldo_anterior_mov")
    private Double valorSaldoAnteriorMov;

    @Column(name = "valor_creditos_mov")
    private Double valorCreditosMov;

    @Column(name = "valor_debitos_mov")
    private Double valorDebitosMov;

    @Column(name = "valor_saldo_atual_mov")
    private Double valorSaldoAtualMov;

    /**
     * Declared last but still the primary key, assigned by the provider on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_conciliacao_bancaria_dia")
    private Long identificador;

    public ConciliacaoBancaria getConciliacaoBancaria() {
        return conciliacaoBancaria;
    }

    public void setConciliacaoBancaria(ConciliacaoBancaria conciliacaoBancaria) {
        this.conciliacaoBancaria = conciliacaoBancaria;
    }

    public ContaValores getContaValores() {
        return contaValores;
    }

    public void setContaValores(ContaValores contaValores) {
        this.contaValores = contaValores;
    }

    public List<ItemConciliacaoExtrato> getItemConciliacaoExtrato() {
        return itemConciliacaoExtrato;
    }

    public void setItemConciliacaoExtrato(List<ItemConciliacaoExtrato> itemConciliacaoExtrato) {
        this.itemConciliacaoExtrato = itemConciliacaoExtrato;
    }

    public List<ItemConciliacaoMovimento> getItemConciliacaoMovimento() {
        return itemConciliacaoMovimento;
    }

    public void setItemConciliacaoMovimento(List<ItemConciliacaoMovimento> itemConciliacaoMovimento) {
        this.itemConciliacaoMovimento = itemConciliacaoMovimento;
    }

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public Double getValorSaldoAnteriorExtrato() {
        return valorSaldoAnteriorExtrato;
    }

    public void setValorSaldoAnteriorExtrato(Double valorSaldoAnteriorExtrato) {
        this.valorSaldoAnteriorExtrato = valorSaldoAnteriorExtrato;
    }

    public Double getValorCreditosExtrato() {
        return valorCreditosExtrato;
    }

    public void setValorCreditosExtrato(Double valorCreditosExtrato) {
        this.valorCreditosExtrato = valorCreditosExtrato;
    }

    public Double getValorDebitosExtrato() {
        return valorDebitosExtrato;
    }

    public void setValorDebitosExtrato(Double valorDebitosExtrato) {
        this.valorDebitosExtrato = valorDebitosExtrato;
    }

    public Double getValorSaldoAtualExtrato() {
        return valorSaldoAtualExtrato;
    }

    public void setValorSaldoAtualExtrato(Double valorSaldoAtualExtrato) {
        this.valorSaldoAtualExtrato = valorSaldoAtualExtrato;
    }

    public Double getValorSaldoAnteriorMov() {
        return valorSaldoAnteriorMov;
    }

    public void setValorSaldoAnteriorMov(Double valorSaldoAnteriorMov) {
        this.valorSaldoAnteriorMov = valorSaldoAnteriorMov;
    }

    public Double getValorCreditosMov() {
        return valorCreditosMov;
    }

    public void setValorCreditosMov(Double valorCreditosMov) {
        this.valorCreditosMov = valorCreditosMov;
    }

    public Double getValorDebitosMov() {
        return valorDebitosMov;
    }

    public void setValorDebitosMov(Double valorDebitosMov) {
        this.valorDebitosMov = valorDebitosMov;
    }

    public Double getValorSaldoAtualMov() {
        return valorSaldoAtualMov;
    }

    public void setValorSaldoAtualMov(Double valorSaldoAtualMov) {
        this.valorSaldoAtualMov = valorSaldoAtualMov;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Compares only by non-null identificador, so two unsaved days for the same date are unequal
     * and both stay in a Set built before saving.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConciliacaoBancariaDia)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConciliacaoBancariaDia) obj).getIdentificador());
    }

    /**
     * A null id hashes to 0, and a day with id 3 hashes to 3.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" for an unsaved day.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
