/*
 * Maps one delivery record in item_controle_entrega_nota_prop under a ControleEntregaNotaPropria,
 * holding the quantity delivered, a stock balance figure and a delivery timestamp. The delivered
 * item can be linked through three separate lazy foreign keys, to an ItemNotaFiscalPropria, an
 * NFCeItem and an ItemPedido, plus an order item number kept as text. No method checks which of
 * those links is filled or relates the quantities to each other. The class only carries values,
 * and its identity comes from the generated key.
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

@Entity
@Table(name = "item_controle_entrega_nota_prop")
public class ItemControleEntregaNotaPropria implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_controle_entrega_nota_propri")
    private ControleEntregaNotaPropria controleEntregaNotaPropria;

    /**
     * Stored exactly as given; this class never derives it from quantidadeEntregue or from any
     * stock data.
     */
    @Column(name = "saldo_estoque_item")
    private Double saldoEstoqueItem;

    /**
     * This link and the nfceItem and itemPedido links below are independent nullable columns, and
     * nothing here requires exactly one of them to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_fiscal_propria")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    @Column(name = "quantidade_entregue")
    private Double quantidadeEntregue;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce_item")
    private NFCeItem nfceItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    /**
     * TIMESTAMP keeps both the date and the time of day of the delivery; a DATE mapping would drop
     * the time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_hora_entrega")
    private Date dataHoraEntrega;

    /**
     * Held as a String, so values compare as text: 10 orders before 9. It is not checked against
     * itemPedido.
     */
    @Column(name = "nr_item_pedido")
    private String nrItemPedido;

    @Id
    @GeneratedValue
    @Column(name = "id_item_controle_entrega_nota_p")
    private Long identificador;

    public ControleEntregaNotaPropria getControleEntregaNotaPropria() {
        return controleEntregaNotaPropria;
    }

    public void setControleEntregaNotaPropria(ControleEntregaNotaPropria controleEntregaNotaPropria) {
        this.controleEntregaNotaPropria = controleEntregaNotaPropria;
    }

    public Double getSaldoEstoqueItem() {
        return saldoEstoqueItem;
    }

    public void setSaldoEstoqueItem(Double saldoEstoqueItem) {
        this.saldoEstoqueItem = saldoEstoqueItem;
    }

    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public Double getQuantidadeEntregue() {
        return quantidadeEntregue;
    }

    public void setQuantidadeEntregue(Double quantidadeEntregue) {
        this.quantidadeEntregue = quantidadeEntregue;
    }

    public NFCeItem getNfceItem() {
        return nfceItem;
    }

    public void setNfceItem(NFCeItem nfceItem) {
        this.nfceItem = nfceItem;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public Date getDataHoraEntrega() {
        return dataHoraEntrega;
    }

    /**
     * The setter keeps the caller's Date object itself, so mutating that object afterwards also
     * changes this entity's value.
     */
    public void setDataHoraEntrega(Date dataHoraEntrega) {
        this.dataHoraEntrega = dataHoraEntrega;
    }

    public String getNrItemPedido() {
        return nrItemPedido;
    }

    public void setNrItemPedido(String nrItemPedido) {
        this.nrItemPedido = nrItemPedido;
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
        if (!(obj instanceof ItemControleEntregaNotaPropria)) {
            return false;
        }
        // A null key makes this false for any other object, so unsaved delivery records are
        // distinct even when every other field matches.
        return identificador != null && identificador.equals(((ItemControleEntregaNotaPropria) obj).getIdentificador());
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
