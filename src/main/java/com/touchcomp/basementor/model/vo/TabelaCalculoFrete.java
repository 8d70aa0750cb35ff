/*
 * Maps a named tabela_calculo_frete row that belongs to a CalculoFrete and owns a list of
 * FormulaCalculoFrete rows. The formulas are saved, merged and deleted together with the table,
 * and one removed from the list has its row deleted on flush.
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
@Table(name = "tabela_calculo_frete")
public class TabelaCalculoFrete implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_calculo_frete")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * With JoinColumn and no mappedBy, the key id_tabela_calculo_frete sits in the formula table
     * but is written from this side, so formulas need no back reference; the list starts empty, so
     * a new table returns an empty list rather than null.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_calculo_frete")
    private List<FormulaCalculoFrete> formulas = new ArrayList<>();

    /**
     * Lazy link to the owning CalculoFrete; its fields can be read only within an open persistence
     * context.
     */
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

    public List getFormulas() {
        return formulas;
    }

    public void setFormulas(List formulas) {
        this.formulas = formulas;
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
        if (!(obj instanceof TabelaCalculoFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((TabelaCalculoFrete) obj).getIdentificador());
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
