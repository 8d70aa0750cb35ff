/*
 * Maps a row of constants_calc_frete holding a description of up to 100 characters, a Double value
 * and a lazy link to the owning CalculoFrete. Instances compare and hash by the generated key;
 * toString is not overridden, so it prints the class name plus the hex of hashCode, "@0" while
 * unsaved and "@1a" for key 26.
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

/**
 * A named constant of a freight calculation, given to its formulas under its description.
 */
@Entity
@Table(name = "constants_calc_frete")
public class ConstantsCalcFrete implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_constants_calc_frete")
    private Long identificador;

    /**
     * length = 100 only shapes the generated column; the setter itself accepts a string of any
     * length.
     */
    @Column(name = "descricao", length = 100)
    private String descricao;

    /**
     * Boxed Double, so a constant may hold null, and callers that unbox it then get a
     * NullPointerException.
     */
    @Column(name = "valor")
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_calculo_frete")
    private CalculoFrete calculoFrete;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public CalculoFrete getCalculoFrete() {
        return calculoFrete;
    }

    public void setCalculoFrete(CalculoFrete calculoFrete) {
        this.calculoFrete = calculoFrete;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstantsCalcFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConstantsCalcFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}
