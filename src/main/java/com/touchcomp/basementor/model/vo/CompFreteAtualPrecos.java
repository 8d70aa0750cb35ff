/*
 * Maps comp_frete_atual_precos, pairing one ComponenteFrete with a percentage variation stored as
 * a Double. The class applies no percentage itself and only carries the pair. Its generated id
 * alone decides equals, hashCode and toString.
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
@Table(name = "comp_frete_atual_precos")
public class CompFreteAtualPrecos implements Serializable {

    /**
     * Lazy many-to-one, so the same ComponenteFrete may appear in several rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_componente_frete")
    private ComponenteFrete componenteFrete;

    /**
     * Stored as given: the class does not fix whether it holds a fraction or a whole-number
     * percent, and null stays null.
     */
    @Column(name = "percentual_variacao")
    private Double percentualVariacao;

    @Id
    @GeneratedValue
    @Column(name = "id_comp_frete_atual_precos")
    private Long identificador;

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public Double getPercentualVariacao() {
        return percentualVariacao;
    }

    public void setPercentualVariacao(Double percentualVariacao) {
        this.percentualVariacao = percentualVariacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Checks identity first, then type, then ids, so a null id returns false against any other
     * object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompFreteAtualPrecos)) {
            return false;
        }
        return identificador != null && identificador.equals(((CompFreteAtualPrecos) obj).getIdentificador());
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
