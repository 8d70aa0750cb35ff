/*
 * JPA entity for table opcoes_pedido_comercio_tipo_pag that pairs an OpcoesPedidoComercio with a
 * TipoPagamento and carries no other data. Both sides are lazy many-to-one foreign keys. Rows are
 * told apart only by the generated identificador, so two rows naming the same pair are still
 * distinct objects to equals and hashCode.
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
@Table(name = "opcoes_pedido_comercio_tipo_pag")
public class OpcoesPedidoComercioTipoPagamento implements Serializable {

    /**
     * Lazy link to the parent options through id_opcoes_pedido_comercio. Null is accepted by the
     * setter.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_pedido_comercio")
    private OpcoesPedidoComercio opcoesPedidoComercio;

    /**
     * Lazy link through id_tipo_pagamento. The TipoPagamento row is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_pagamento")
    private TipoPagamento tipoPagamento;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_pedido_comercio_tipo_")
    private Long identificador;

    public OpcoesPedidoComercio getOpcoesPedidoComercio() {
        return opcoesPedidoComercio;
    }

    public void setOpcoesPedidoComercio(OpcoesPedidoComercio opcoesPedidoComercio) {
        this.opcoesPedidoComercio = opcoesPedidoComercio;
    }

    public TipoPagamento getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(TipoPagamento tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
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
        if (!(obj instanceof OpcoesPedidoComercioTipoPagamento)) {
            return false;
        }
        // instanceof rather than a class comparison lets a subclass instance with the same id
        // compare equal. A null local id always yields false.
        return identificador != null && identificador.equals(((OpcoesPedidoComercioTipoPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, so every unsaved row shares that hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
