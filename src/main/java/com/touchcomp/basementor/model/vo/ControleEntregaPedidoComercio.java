/*
 * Maps controle_entrega_pedido_comerci, a row that only links a generated id to one commerce
 * order, with id-based equality.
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
@Table(name = "controle_entrega_pedido_comerci")
public class ControleEntregaPedidoComercio implements Serializable {

    /**
     * Lazy, on column id_pedido_comercio; as a many-to-one, several of these rows may point at the
     * same order.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido_comercio")
    private PedidoComercio pedidoComercio;

    /**
     * The table name and this column name are both cut to 31 characters and must stay in that form
     * to match.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_controle_entrega_pedido_come")
    private Long identificador;

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Matches only the same instance, or another of this type with the same non-null id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleEntregaPedidoComercio)) {
            return false;
        }
        return identificador != null && identificador.equals(((ControleEntregaPedidoComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" while unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
