/*
 * Persists a Dependente together with a valorPlanoDependente amount. Each row belongs to an
 * ItemCadastroRateioValorPlanoSaude through a lazy many-to-one, which is the owning side of that
 * parent's itensDepentendes list.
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
 * The table name and the key column name are each 31 characters long as written, for example
 * item_cadastro_dependente_plano_, and must match the schema as spelled.
 */
@Entity
@Table(name = "item_cadastro_dependente_plano_")
public class ItemCadastroDependentePlanoSaude implements Serializable {

    @Column(name = "valor_plano_dependente")
    private Double valorPlanoDependente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_dependente")
    private Dependente dependente;

    @Id
    @GeneratedValue
    @Column(name = "id_item_cadastro_dependente_pla")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_cadastro_rateio")
    private ItemCadastroRateioValorPlanoSaude itemCadastroRateio;

    public Double getValorPlanoDependente() {
        return valorPlanoDependente;
    }

    public void setValorPlanoDependente(Double valorPlanoDependente) {
        this.valorPlanoDependente = valorPlanoDependente;
    }

    public Dependente getDependente() {
        return dependente;
    }

    public void setDependente(Dependente dependente) {
        this.dependente = dependente;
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
        if (!(obj instanceof ItemCadastroDependentePlanoSaude)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemCadastroDependentePlanoSaude) obj).getIdentificador());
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
