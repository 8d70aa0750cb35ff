package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "modelo_diarias")
public class ModeloDiarias implements Serializable {

    @Column(name = "carencia")
    private Double carencia;

    @Column(name = "tempo_pernoite_car")
    private Double tempoPernoiteCar;

    @Column(name = "tempo_pernoite_desc")
    private Double tempoPernoiteDesc;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_diarias")
    private Long identificador;

    public Double getCarencia() {
        return carencia;
    }

    public void setCarencia(Double carencia) {
        this.carencia = carencia;
    }

    public Double getTempoPernoiteCar() {
        return tempoPernoiteCar;
    }

    public void setTempoPernoiteCar(Double tempoPernoiteCar) {
        this.tempoPernoiteCar = tempoPernoiteCar;
    }

    public Double getTempoPernoiteDesc() {
        return tempoPernoiteDesc;
    }

    public void setTempoPernoiteDesc(Double tempoPernoiteDesc) {
        this.tempoPernoiteDesc = tempoPernoiteDesc;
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
        if (!(obj instanceof ModeloDiarias)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloDiarias) obj).getIdentificador());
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
