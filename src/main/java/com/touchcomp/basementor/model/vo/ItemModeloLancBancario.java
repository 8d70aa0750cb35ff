/*
 * JPA entity for table item_modelo_lanc_bancario: one line of a ModeloLancBancario holding a
 * HistoricoPadrao, a PlanoConta, a PlanoContaGerencial and a percentage. All references load
 * lazily, and the generated key decides equality, hashing and the string form.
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
@Table(name = "item_modelo_lanc_bancario")
public class ItemModeloLancBancario implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    /**
     * Owning side of the link to the parent model. The id_modelo_lanc_bancario column is written
     * from this field, so it must be set for the line to belong to a model.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_lanc_bancario")
    private ModeloLancBancario modeloLancBancario;

    /**
     * Separate columns for the accounting and the managerial chart account; each may be set or
     * null on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    // share of the movement's value, in percent
    @Column(name = "percentual")
    private Double percentual;

    @Id
    @GeneratedValue
    @Column(name = "id_item_modelo_lanc_bancario")
    private Long identificador;

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloLancBancario getModeloLancBancario() {
        return modeloLancBancario;
    }

    public void setModeloLancBancario(ModeloLancBancario modeloLancBancario) {
        this.modeloLancBancario = modeloLancBancario;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    /**
     * Nullable Double. This class does not check that the lines of one model add up to any total,
     * so sums such as 60.0 + 50.0 are kept as entered.
     */
    public Double getPercentual() {
        return percentual;
    }

    public void setPercentual(Double percentual) {
        this.percentual = percentual;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemModeloLancBancario)) {
            return false;
        }
        // Matches only a set, equal key; an unsaved line with a null id equals itself alone and
        // hashes to 0.
        return identificador != null && identificador.equals(((ItemModeloLancBancario) obj).getIdentificador());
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
