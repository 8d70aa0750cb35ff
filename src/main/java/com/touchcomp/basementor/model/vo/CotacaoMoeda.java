/*
 * Maps one row of table cotacao_moeda to an object with a Double value and a lazily loaded Moeda
 * reference. A generated Long identifier keys the row and also drives equality, hashing and the
 * text form.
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
@Table(name = "cotacao_moeda")
public class CotacaoMoeda implements Serializable {

    /**
     * Stored as a Double with no scale or rounding applied here, and it may be null because the
     * wrapper type is used.
     */
    @Column(name = "valor")
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_moeda")
    private Moeda moeda;

    /**
     * Stays null until the provider assigns it on persist; the default generation strategy lets
     * the provider choose how.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cotacao_moeda")
    private Long identificador;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CotacaoMoeda)) {
            return false;
        }
        // Two unsaved instances are equal only when they are the same object, because a null
        // identifier fails this check.
        return identificador != null && identificador.equals(((CotacaoMoeda) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an instance that has not been persisted yet.
        return String.valueOf(identificador);
    }
}
