/*
 * JPA entity for calculo_frete whose only state besides the generated id is a list of
 * ConstantsCalcFrete children. The children own the link through their calculoFrete field and
 * follow this row through cascade, so saving or deleting it does the same to them.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "calculo_frete")
public class CalculoFrete implements Serializable {

    @OneToMany(mappedBy = "calculoFrete", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ConstantsCalcFrete> constantsCalcFrete = new ArrayList<>();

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
        // A null id on this side makes the result false even against an object with the same
        // contents.
        return identificador != null && identificador.equals(((CalculoFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is assigned, then follows the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
