/*
 * Maps one row of pagto_transp_agregado: a payment to a TransportadorAgregado, with five monetary
 * totals, the covered period and lazy links to an AdiantamentoTransportadorAgregado and to a
 * Titulo. The class only stores these values. It derives none of them and checks no relation
 * between the totals. The caller that fills them decides how valorLiquido relates to proventos,
 * descontos, consumo and adiantamentos. Equality, hashing and toString use only the generated key.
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
@Table(name = "pagto_transp_agregado")
public class PagtoTranspAgregado implements Serializable {

    /**
     * The key is null until the provider assigns it on persist. Until then the entity is equal
     * only to itself and hashes to 0.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_pagto_transp_agregado")
    private Long identificador;

    /**
     * This is the carrier being paid, loaded lazily on first access within an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    /**
     * The amounts are boxed Double, so each one is null until a setter is called. Code that adds
     * or subtracts them must handle null first, or unboxing throws NullPointerException.
     */
    @Column(name = "valor_proventos")
    private Double valorProventos;

    @Column(name = "valor_descontos")
    private Double valorDescontos;

    @Column(name = "valor_consumo")
    private Double valorConsumo;

    @Column(name = "valor_adiantamentos")
    private Double valorAdiantamentos;

    /**
     * Stored exactly as passed to setValorLiquido. Nothing here recomputes it when the other four
     * amounts change.
     */
    @Column(name = "valor_liquido")
    private Double valorLiquido;

    /**
     * Lazy many-to-one held in id_adiantamento_transp_agregado. Nothing in this class requires it
     * to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_adiantamento_transp_agregado")
    private AdiantamentoTransportadorAgregado adiantamentoTranspAgregado;

    /**
     * Lazy link through id_titulo. It is set independently of the amounts and dates.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    // Period whose documents the payment covers.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    /**
     * With the DATE mapping only the calendar day is stored, so any time of day in the Date passed
     * in is lost after a reload. Nothing here checks that dataFinal is on or after dataInicial.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Double getValorProventos() {
        return valorProventos;
    }

    public void setValorProventos(Double valorProventos) {
        this.valorProventos = valorProventos;
    }

    public Double getValorDescontos() {
        return valorDescontos;
    }

    public void setValorDescontos(Double valorDescontos) {
        this.valorDescontos = valorDescontos;
    }

    public Double getValorConsumo() {
        return valorConsumo;
    }

    public void setValorConsumo(Double valorConsumo) {
        this.valorConsumo = valorConsumo;
    }

    public Double getValorAdiantamentos() {
        return valorAdiantamentos;
    }

    public void setValorAdiantamentos(Double valorAdiantamentos) {
        this.valorAdiantamentos = valorAdiantamentos;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    public AdiantamentoTransportadorAgregado getAdiantamentoTranspAgregado() {
        return adiantamentoTranspAgregado;
    }

    public void setAdiantamentoTranspAgregado(AdiantamentoTransportadorAgregado adiantamentoTranspAgregado) {
        this.adiantamentoTranspAgregado = adiantamentoTranspAgregado;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PagtoTranspAgregado)) {
            return false;
        }
        // Equality is by key only. An unsaved instance and a saved one with identical amounts and
        // dates are not equal.
        return identificador != null && identificador.equals(((PagtoTranspAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf receives a null Long on an unsaved instance and returns the text "null".
        return String.valueOf(identificador);
    }
}
