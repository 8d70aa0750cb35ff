/*
 * Persists a period closing whose only data, besides the generated id, is a lazy link to a
 * CalculoInss.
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
@Table(name = "fechamento_periodo")
public class FechamentoPeriodo implements Serializable {

    /**
     * May be null. Its fields load on first access, which needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_calculo_inss")
    private CalculoInss calculoInss;

    @Id
    @GeneratedValue
    @Column(name = "id_fechamento_periodo")
    private Long identificador;

    public CalculoInss getCalculoInss() {
        return calculoInss;
    }

    public void setCalculoInss(CalculoInss calculoInss) {
        this.calculoInss = calculoInss;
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
        if (!(obj instanceof FechamentoPeriodo)) {
            return false;
        }
        // With a null id this is false for any other object, so unsaved instances match only
        // themselves.
        return identificador != null && identificador.equals(((FechamentoPeriodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" while unsaved.
        return String.valueOf(identificador);
    }
}
