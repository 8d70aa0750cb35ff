package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "calculo_frete")
public class CalculoFrete implements Serializable {

    @Transient
    private List constantsCalcFrete;

    @Id
    @GeneratedValue
    @Column(name = "id_calculo_frete")
    private Long identificador;

    public List getConstantsCalcFrete() {
        return constantsCalcFrete;
    }

    public void setConstantsCalcFrete(List constantsCalcFrete) {
        this.constantsCalcFrete = constantsCalcFrete;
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
        if (!(obj instanceof CalculoFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((CalculoFrete) obj).getIdentificador());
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
