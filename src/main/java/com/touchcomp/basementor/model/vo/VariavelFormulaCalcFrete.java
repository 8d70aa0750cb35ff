/*
 * Maps a row of variavel_formula_calc_frete that holds a description and owns a list of
 * ValorVariavelFormulaCalcFrete children. The parent saves, updates and deletes those children
 * through the cascade on the list. Identity follows the generated key, and toString shows the
 * description.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "variavel_formula_calc_frete")
public class VariavelFormulaCalcFrete implements Serializable {

    /**
     * This is a one-to-many with no mappedBy: the foreign key id_variavel_formula_calc_frete lives
     * in the child table and is written from this side. CascadeType.ALL with orphanRemoval means
     * that removing an element from the list deletes that child row on flush. The list starts
     * empty, not null, so a new parent can take children at once.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_variavel_formula_calc_frete")
    private List<ValorVariavelFormulaCalcFrete> valoresVariavel = new ArrayList<>();

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_variavel_formula_calc_frete")
    private Long identificador;

    /**
     * The getter returns the live list, so changes made through it are exactly what the cascade
     * persists.
     */
    public List getValoresVariavel() {
        return valoresVariavel;
    }

    public void setValoresVariavel(List valoresVariavel) {
        this.valoresVariavel = valoresVariavel;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        if (!(obj instanceof VariavelFormulaCalcFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((VariavelFormulaCalcFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
