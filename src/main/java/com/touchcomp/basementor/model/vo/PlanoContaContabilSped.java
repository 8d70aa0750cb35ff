/*
 * Persists a link row in plano_conta_contabil_sped that pairs one PlanoConta with one
 * PlanoContaSped, each held as a lazily fetched many-to-one reference. Equality, hash and text all
 * come from the generated identificador alone.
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
@Table(name = "plano_conta_contabil_sped")
public class PlanoContaContabilSped implements Serializable {

    /**
     * Both sides are many-to-one, so the same PlanoConta or PlanoContaSped may appear in many rows
     * of this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_sped")
    private PlanoContaSped planoContaSped;

    @Id
    @GeneratedValue
    @Column(name = "id_plano_conta_contabil_sped")
    private Long identificador;

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaSped getPlanoContaSped() {
        return planoContaSped;
    }

    public void setPlanoContaSped(PlanoContaSped planoContaSped) {
        this.planoContaSped = planoContaSped;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * A match requires a non-null identificador on this side, so a transient instance equals
     * nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoContaContabilSped)) {
            return false;
        }
        return identificador != null && identificador.equals(((PlanoContaContabilSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the entity is unsaved, because Objects.hashCode maps null to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the numeric id, or null before persist.
        return String.valueOf(identificador);
    }
}
