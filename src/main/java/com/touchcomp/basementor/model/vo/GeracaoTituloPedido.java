/*
 * Maps one row of geracao_titulo_pedido, tying a Pedido to two calendar dates and a
 * CondicoesPagamento through lazy many-to-one references. Identity rests on the generated key
 * alone. Of the references, only the Pedido cascades, so persisting or merging this row also
 * persists or merges the order it points to.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "geracao_titulo_pedido")
public class GeracaoTituloPedido implements Serializable {

    /**
     * The persistence provider assigns the key on persist, so it stays null on a new instance
     * until that instance is saved.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_geracao_titulo_pedido")
    private Long identificador;

    // The order's payment rows and their titles are saved with the generation, never deleted with it
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private Pedido pedido;

    /**
     * TemporalType.DATE keeps only the calendar day: a Date set to 14:30 reloads at midnight of
     * the same day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_financeira")
    private Date dataFinanceira;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_titulo_st")
    private Date dataTituloST;

    /**
     * Not cascaded, so the CondicoesPagamento must already be persisted before this row is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicao_pagamento_st")
    private CondicoesPagamento condicaoPagamentoST;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Date getDataFinanceira() {
        return dataFinanceira;
    }

    public void setDataFinanceira(Date dataFinanceira) {
        this.dataFinanceira = dataFinanceira;
    }

    public Date getDataTituloST() {
        return dataTituloST;
    }

    public void setDataTituloST(Date dataTituloST) {
        this.dataTituloST = dataTituloST;
    }

    public CondicoesPagamento getCondicaoPagamentoST() {
        return condicaoPagamentoST;
    }

    public void setCondicaoPagamentoST(CondicoesPagamento condicaoPagamentoST) {
        this.condicaoPagamentoST = condicaoPagamentoST;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoTituloPedido)) {
            return false;
        }
        // With a null key, an instance equals only itself. The other side's key is read through
        // its getter because a lazy Hibernate proxy, a generated subclass that passes instanceof,
        // keeps the key behind that getter.
        return identificador != null && identificador.equals(((GeracaoTituloPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A new instance hashes to 0 and gets a different hash once its key is assigned, so it
        // cannot stay in a hash set across the save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a null Long gives "null"; key 42 gives "42".
        return String.valueOf(identificador);
    }
}
