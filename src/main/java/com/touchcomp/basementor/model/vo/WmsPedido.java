/*
 * Maps table wms_pedido to an entity keyed by a generated id that points to one WmsSeparacaoPedido
 * through the id_wms_separacao_pedido foreign key; identity rests on the key alone.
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
@Table(name = "wms_pedido")
public class WmsPedido implements Serializable {

    /**
     * Owning many-to-one: several pedidos may reference one separation, and the foreign key is
     * written from this field; the target loads lazily on first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_wms_separacao_pedido")
    private WmsSeparacaoPedido wmsSeparacaoPedido;

    @Id
    @GeneratedValue
    @Column(name = "id_wms_pedido")
    private Long identificador;

    public WmsSeparacaoPedido getWmsSeparacaoPedido() {
        return wmsSeparacaoPedido;
    }

    public void setWmsSeparacaoPedido(WmsSeparacaoPedido wmsSeparacaoPedido) {
        this.wmsSeparacaoPedido = wmsSeparacaoPedido;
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
        if (!(obj instanceof WmsPedido)) {
            return false;
        }
        // Two pedidos with the same separation but different keys are not equal.
        return identificador != null && identificador.equals(((WmsPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or null before persist.
        return String.valueOf(identificador);
    }
}
