/*
 * Maps one link between a DevolucaoPedComercio and a returned PedidoComercio. This row carries
 * both foreign keys and is the owning side of the parent's pedidosDevolvidos list. Identity is the
 * generated key alone.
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
@Table(name = "devolucao_ped_comercio_pedidos")
public class DevolucaoPedComercioPedidos implements Serializable {

    /**
     * Duplicates are not checked here, so adding the same PedidoComercio twice to one parent gives
     * two rows with different keys.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido_comercio")
    private PedidoComercio pedidoComercio;

    /**
     * Set this to the parent before saving. The parent's list is mapped from this field and writes
     * no column itself.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_devolucao_ped_comercio")
    private DevolucaoPedComercio devolucaoPedComercio;

    @Id
    @GeneratedValue
    @Column(name = "id_devolucao_ped_comercio_pedid")
    private Long identificador;

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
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
        if (!(obj instanceof DevolucaoPedComercioPedidos)) {
            return false;
        }
        // Equality goes by key, so two links to the same order still differ when their keys
        // differ.
        return identificador != null && identificador.equals(((DevolucaoPedComercioPedidos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until a key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
