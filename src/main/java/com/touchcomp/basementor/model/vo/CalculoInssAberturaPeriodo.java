/*
 * JPA entity for calculo_inss_abertura_periodo pairing one AberturaPeriodo with one
 * CalculoInssEmpresa, both marked LAZY. It is the child side of the aberturasPeriodo list in
 * CalculoInssEmpresa, which is mapped by the calculoInssEmpresa field here.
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
@Table(name = "calculo_inss_abertura_periodo")
public class CalculoInssAberturaPeriodo implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_abertura_periodo")
    private AberturaPeriodo aberturaPeriodo;

    @Id
    @GeneratedValue
    @Column(name = "id_calculo_inss_abertura_period")
    private Long identificador;

    /**
     * The owning end of the link to CalculoInssEmpresa. The id_calculo_inss_empresa column is
     * written from this field, not from the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_calculo_inss_empresa")
    private CalculoInssEmpresa calculoInssEmpresa;

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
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
        if (!(obj instanceof CalculoInssAberturaPeriodo)) {
            return false;
        }
        // Compares ids through the other object's getter, and a null id on this side gives false.
        return identificador != null && identificador.equals(((CalculoInssAberturaPeriodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // An unsaved instance hashes to 0. After insert it hashes by its id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
