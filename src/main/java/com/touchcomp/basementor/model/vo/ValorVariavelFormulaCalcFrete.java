/*
 * Maps each row of valor_variavel_formula_calc_fre to a JPA entity holding two free-text columns,
 * condicaoAplicacao and calculo. The row is attached through a lazy many-to-one link to a
 * VariavelFormCalcFrete, so one variable can own several rows. The class stores and returns the
 * text exactly as given, without reading or checking it. Identity rests on the generated
 * identificador.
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
@Table(name = "valor_variavel_formula_calc_fre")
public class ValorVariavelFormulaCalcFrete implements Serializable {

    /**
     * A nullable String column. Null and empty text are both persisted and returned unchanged.
     */
    @Column(name = "condicao_aplicacao")
    private String condicaoAplicacao;

    @Column(name = "calculo")
    private String calculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_variavel_form_calc_frete")
    private VariavelFormCalcFrete variavelFormCalcFrete;

    @Id
    @GeneratedValue
    @Column(name = "id_valor_variavel_formula_calc_")
    private Long identificador;

    public String getCondicaoAplicacao() {
        return condicaoAplicacao;
    }

    public void setCondicaoAplicacao(String condicaoAplicacao) {
        this.condicaoAplicacao = condicaoAplicacao;
    }

    public String getCalculo() {
        return calculo;
    }

    public void setCalculo(String calculo) {
        this.calculo = calculo;
    }

    public VariavelFormCalcFrete getVariavelFormCalcFrete() {
        return variavelFormCalcFrete;
    }

    public void setVariavelFormCalcFrete(VariavelFormCalcFrete variavelFormCalcFrete) {
        this.variavelFormCalcFrete = variavelFormCalcFrete;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Rows with equal ids are equal even when their calculo text differs. An unsaved row matches
     * only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValorVariavelFormulaCalcFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((ValorVariavelFormulaCalcFrete) obj).getIdentificador());
    }

    /**
     * Returns 0 until the provider sets identificador, then the Long's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
