/*
 * Persists one row of item_pedido_embalagem_produto per instance, linking one ItemPedido and one
 * Embalagem and holding two Double values, qtdePorEmbalagem and nrEmbalagem. Both links are lazy
 * many-to-one references whose join columns live in this table, so setting them here is what
 * writes those foreign keys. Identity for equals, hashCode and toString comes only from the
 * generated identificador.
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
@Table(name = "item_pedido_embalagem_produto")
public class ItemPedidoEmbalagemProduto implements Serializable {

    @Column(name = "qtde_por_embalagem")
    private Double qtdePorEmbalagem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    @Column(name = "nr_embalagem")
    private Double nrEmbalagem;

    /**
     * Null until the provider assigns it on persist; while it is null, equals treats the instance
     * as equal only to itself and hashCode returns 0.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_pedido_embalagem_produt")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem")
    private Embalagem embalagem;

    public Double getQtdePorEmbalagem() {
        return qtdePorEmbalagem;
    }

    public void setQtdePorEmbalagem(Double qtdePorEmbalagem) {
        this.qtdePorEmbalagem = qtdePorEmbalagem;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public Double getNrEmbalagem() {
        return nrEmbalagem;
    }

    public void setNrEmbalagem(Double nrEmbalagem) {
        this.nrEmbalagem = nrEmbalagem;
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
        if (!(obj instanceof ItemPedidoEmbalagemProduto)) {
            return false;
        }
        // Reads the other side through its getter, so a subclass instance such as a lazy-loading
        // proxy still yields its id.
        return identificador != null && identificador.equals(((ItemPedidoEmbalagemProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }
}
