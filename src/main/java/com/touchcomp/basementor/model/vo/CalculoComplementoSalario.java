/*
 * JPA entity for calculo_complemento_salario that holds a payment date and a TipoCalculo reference
 * next to the generated id. Equality, hash and text depend only on that id.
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
@Table(name = "calculo_complemento_salario")
public class CalculoComplementoSalario implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_calculo_complemento_salario")
    private Long identificador;

    /**
     * DATE storage keeps only the calendar day, so any time of day on the Date is lost when saved.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    /**
     * Marked LAZY, so the provider may defer loading the TipoCalculo row until it is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_folha")
    private TipoCalculo tipoCalculoFolha;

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
        if (!(obj instanceof CalculoComplementoSalario)) {
            return false;
        }
        // The result is false whenever this id is null, so two new instances never compare equal.
        return identificador != null && identificador.equals(((CalculoComplementoSalario) obj).getIdentificador());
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
