/*
 * Maps a freight calculation formula: an application condition and a calculation, both kept as
 * plain text, tied to a ComponenteFrete. It owns the list of VariavelFormulaCalcFrete used by the
 * formula. Nothing here parses or evaluates the text. Identity is the generated id.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "formula_calculo_frete")
public class FormulaCalculoFrete implements Serializable {

    /**
     * Kept as free text; any parsing or evaluation happens outside this class.
     */
    @Column(name = "condicao_aplicacao")
    private String condicaoAplicacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_componente_frete")
    private ComponenteFrete componenteFrete;

    @Column(name = "calculo")
    private String calculo;

    /**
     * Unidirectional one-to-many: the foreign key id_formula_calculo_frete lives in the variable's
     * table and is written from this side. Cascade ALL saves and deletes variables with the
     * formula, and orphanRemoval deletes any variable dropped from the list. The list starts empty
     * on new instances.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_formula_calculo_frete")
    private List<VariavelFormulaCalcFrete> variavelFormulaCalcFrete = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_formula_calculo_frete")
    private Long identificador;

    public String getCondicaoAplicacao() {
        return condicaoAplicacao;
    }

    public void setCondicaoAplicacao(String condicaoAplicacao) {
        this.condicaoAplicacao = condicaoAplicacao;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public String getCalculo() {
        return calculo;
    }

    public void setCalculo(String calculo) {
        this.calculo = calculo;
    }

    /**
     * Raw List, so the compiler does not check element types here, while the mapping persists
     * elements as VariavelFormulaCalcFrete.
     */
    public List getVariavelFormulaCalcFrete() {
        return variavelFormulaCalcFrete;
    }

    public void setVariavelFormulaCalcFrete(List variavelFormulaCalcFrete) {
        this.variavelFormulaCalcFrete = variavelFormulaCalcFrete;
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
        if (!(obj instanceof FormulaCalculoFrete)) {
            return false;
        }
        // Without an id only the same instance matches; otherwise ids are compared.
        return identificador != null && identificador.equals(((FormulaCalculoFrete) obj).getIdentificador());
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
