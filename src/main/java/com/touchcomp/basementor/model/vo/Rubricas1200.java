/*
 * Stores one nullable amount linked to a TipoCalculo row in rubricas1200, keeping it exactly as
 * set, with a generated key that alone decides equality, hash and text form.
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
@Table(name = "rubricas1200")
public class Rubricas1200 implements Serializable {

    /**
     * Loaded lazily: reading it yields a proxy whose data is fetched on first access, which needs
     * the persistence context still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

    /**
     * Kept as a nullable Double, so the column may hold null and amounts carry binary
     * floating-point rounding.
     */
    @Column(name = "valor_rubrica")
    private Double valorRubrica;

    @Id
    @GeneratedValue
    @Column(name = "id_rubricas1200")
    private Long identificador;

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Double getValorRubrica() {
        return valorRubrica;
    }

    public void setValorRubrica(Double valorRubrica) {
        this.valorRubrica = valorRubrica;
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
        if (!(obj instanceof Rubricas1200)) {
            return false;
        }
        // A null key makes equals false for any other instance, e.g. two new unsaved objects with
        // the same amount and calculation type are still unequal.
        return identificador != null && identificador.equals(((Rubricas1200) obj).getIdentificador());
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
