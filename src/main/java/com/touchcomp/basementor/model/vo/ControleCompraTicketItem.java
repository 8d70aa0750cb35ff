/*
 * Maps controle_compra_ticket_item to a Hibernate entity. It holds two Short flags, purchase and
 * closing dates, a quantity, a per-ton value, a dollar reference and a stored total, plus two
 * balances kept as text. It has no relationships and no logic beyond accessors, and every value is
 * stored exactly as set. Equality and hashing rest on the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "controle_compra_ticket_item")
public class ControleCompraTicketItem implements Serializable {

    /**
     * Short codes with no range enforced here; any value, null included, is stored as is, as with
     * atualizado below.
     */
    @Column(name = "fechado")
    private Short fechado;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_compra")
    private Date dataCompra;

    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * No code here derives valorTotal from quantidade and valorTonelada, so the three stay in step
     * only if the caller sets them together.
     */
    @Column(name = "valor_tonelada")
    private Double valorTonelada;

    @Column(name = "valor_total")
    private Double valorTotal;

    /**
     * Unlike quantidade and valorTotal, these balances are String columns. Any arithmetic on them
     * needs parsing, and non-numeric text is stored without complaint.
     */
    @Column(name = "saldo_quantidade")
    private String saldoQuantidade;

    @Column(name = "saldo_valor")
    private String saldoValor;

    @Column(name = "referencia_dolar")
    private Double referenciaDolar;

    /**
     * A date-only column like dataCompra, with no check that it falls on or after dataCompra.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    @Column(name = "atualizado")
    private Short atualizado;

    @Id
    @GeneratedValue
    @Column(name = "id_controle_compra_ticket_item")
    private Long identificador;

    public Short getFechado() {
        return fechado;
    }

    public void setFechado(Short fechado) {
        this.fechado = fechado;
    }

    public Date getDataCompra() {
        return dataCompra;
    }

    public void setDataCompra(Date dataCompra) {
        this.dataCompra = dataCompra;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorTonelada() {
        return valorTonelada;
    }

    public void setValorTonelada(Double valorTonelada) {
        this.valorTonelada = valorTonelada;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public String getSaldoQuantidade() {
        return saldoQuantidade;
    }

    public void setSaldoQuantidade(String saldoQuantidade) {
        this.saldoQuantidade = saldoQuantidade;
    }

    public String getSaldoValor() {
        return saldoValor;
    }

    public void setSaldoValor(String saldoValor) {
        this.saldoValor = saldoValor;
    }

    public Double getReferenciaDolar() {
        return referenciaDolar;
    }

    public void setReferenciaDolar(Double referenciaDolar) {
        this.referenciaDolar = referenciaDolar;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Short getAtualizado() {
        return atualizado;
    }

    public void setAtualizado(Short atualizado) {
        this.atualizado = atualizado;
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
        if (!(obj instanceof ControleCompraTicketItem)) {
            return false;
        }
        // Equal only when both keys are non-null and match; the other key is read through its
        // getter, so Hibernate proxies compare by their real key.
        return identificador != null && identificador.equals(((ControleCompraTicketItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before persist and the key's hash after, so add items to hash-based sets only
        // once they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}
