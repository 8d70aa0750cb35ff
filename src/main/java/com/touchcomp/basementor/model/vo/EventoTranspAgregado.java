/*
 * Maps evento_transp_agregado, pairing a Short event kind with a lazily loaded FormaPagamento, and
 * identifies each row by its generated id alone.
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
@Table(name = "evento_transp_agregado")
public class EventoTranspAgregado implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_evento_transp_agregado")
    private Long identificador;

    // 0: earning (provento), 1: deduction (desconto).
    @Column(name = "tipo_evento")
    private Short tipoEvento;

    /**
     * Loaded lazily, so the payment form row is fetched only on first access within an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_forma_pagamento")
    private FormaPagamento formaPagamento;

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public FormaPagamento getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(FormaPagamento formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same reference, or another EventoTranspAgregado with an equal non-null
     * identificador. tipoEvento and formaPagamento are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventoTranspAgregado)) {
            return false;
        }
        return identificador != null && identificador.equals(((EventoTranspAgregado) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null, then the Long's hash, consistent with the id-only equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before it is generated.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
