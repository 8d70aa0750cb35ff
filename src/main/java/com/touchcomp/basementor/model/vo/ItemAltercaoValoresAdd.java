/*
 * Maps table item_altercao_valores_add as a JPA entity that records a new Double value for one
 * Colaborador under a ManutencaoValoresPercAddSalario row, both held as lazy many-to-one links. A
 * two-argument constructor fills the Colaborador and the value. The parent link is set later
 * through its setter, and the key is assigned by the provider on persist. Saves and merges of this
 * row also propagate to its Colaborador.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_altercao_valores_add")
public class ItemAltercaoValoresAdd implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_manutencao_adiantamento")
    private ManutencaoValoresPercAddSalario manutencaoAdiantamento;

    @Column(name = "novo_valor")
    private Double novoValor;

    /**
     * Hibernate cascades save-or-update and merge from this item to the Colaborador, so changes
     * made to that Colaborador through this reference are written when the item is saved or
     * merged; deletes are not cascaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private Colaborador colaborador;

    @Id
    @GeneratedValue
    @Column(name = "id_item_altercao_valores_add")
    private Long identificador;

    /**
     * No-argument constructor that the persistence provider uses to build instances when it loads
     * rows.
     */
    public ItemAltercaoValoresAdd() {
    }

    /**
     * Leaves manutencaoAdiantamento and the key null, so the caller must set the parent through
     * its setter for the saved row to be linked to one.
     */
    public ItemAltercaoValoresAdd(Colaborador colaborador, Double novoValor) {
        this.colaborador = colaborador;
        this.novoValor = novoValor;
    }

    public ManutencaoValoresPercAddSalario getManutencaoAdiantamento() {
        return manutencaoAdiantamento;
    }

    public void setManutencaoAdiantamento(ManutencaoValoresPercAddSalario manutencaoAdiantamento) {
        this.manutencaoAdiantamento = manutencaoAdiantamento;
    }

    public Double getNovoValor() {
        return novoValor;
    }

    public void setNovoValor(Double novoValor) {
        this.novoValor = novoValor;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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
        if (!(obj instanceof ItemAltercaoValoresAdd)) {
            return false;
        }
        // Compares keys only, so two unsaved items for the same Colaborador and value are still
        // different.
        return identificador != null && identificador.equals(((ItemAltercaoValoresAdd) obj).getIdentificador());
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
