/*
 * Maps one returned line: an ItemPedidoComercio, the quantity to return and the owning
 * DevolucaoPedComercio, whose devolucaoItens list is mapped from this link. The foreign key to the
 * parent lives in this row, so setting devolucaoPedComercio is what stores the association.
 * Identity is the generated key alone.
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

@Entity
@Table(name = "devolucao_ped_comercio_itens")
public class DevolucaoPedComercioItens implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido_comercio")
    private ItemPedidoComercio itemPedidoComercio;

    /**
     * Double and nullable. Nothing here checks it against the ordered quantity or rejects negative
     * values.
     */
    @Column(name = "qtde_devolver")
    private Double qtdeDevolver;

    /**
     * Must reference the same parent whose devolucaoItens list holds this item. Otherwise the
     * in-memory list and the stored column disagree.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_devolucao_ped_comercio")
    private DevolucaoPedComercio devolucaoPedComercio;

    @Id
    @GeneratedValue
    @Column(name = "id_devolucao_ped_comercio_itens")
    private Long identificador;

    public ItemPedidoComercio getItemPedidoComercio() {
        return itemPedidoComercio;
    }

    public void setItemPedidoComercio(ItemPedidoComercio itemPedidoComercio) {
        this.itemPedidoComercio = itemPedidoComercio;
    }

    public Double getQtdeDevolver() {
        return qtdeDevolver;
    }

    public void setQtdeDevolver(Double qtdeDevolver) {
        this.qtdeDevolver = qtdeDevolver;
    }

    public DevolucaoPedComercio getDevolucaoPedComercio() {
        return devolucaoPedComercio;
    }

    public void setDevolucaoPedComercio(DevolucaoPedComercio devolucaoPedComercio) {
        this.devolucaoPedComercio = devolucaoPedComercio;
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
        if (!(obj instanceof DevolucaoPedComercioItens)) {
            return false;
        }
        // Equality is by key only, so two lines with the same item and quantity but different keys
        // differ.
        return identificador != null && identificador.equals(((DevolucaoPedComercioItens) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before a key exists and changes once one is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
