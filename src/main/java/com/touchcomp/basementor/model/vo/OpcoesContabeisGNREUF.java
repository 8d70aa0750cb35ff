/*
 * Maps opcoes_contabeis_gnreuf to a child row of OpcoesContabeisGNRE that pairs a
 * UnidadeFederativa with a PlanoConta. Its opcoesContabeisGNRE field is the owning side of the
 * parent's list, so the link to the parent is stored from here. The parent's cascade and orphan
 * removal decide when these rows are saved or deleted.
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
@Table(name = "opcoes_contabeis_gnreuf")
public class OpcoesContabeisGNREUF implements Serializable {

    /**
     * Nothing in this mapping prevents two rows under the same parent for the same
     * UnidadeFederativa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_contabeis_gnreuf")
    private Long identificador;

    /**
     * Writes id_opcoes_contabeis_gnre. It must point at the same parent whose list holds this row,
     * or the stored parent and the in-memory list disagree until they are reloaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_contabeis_gnre")
    private OpcoesContabeisGNRE opcoesContabeisGNRE;

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public OpcoesContabeisGNRE getOpcoesContabeisGNRE() {
        return opcoesContabeisGNRE;
    }

    public void setOpcoesContabeisGNRE(OpcoesContabeisGNRE opcoesContabeisGNRE) {
        this.opcoesContabeisGNRE = opcoesContabeisGNRE;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesContabeisGNREUF)) {
            return false;
        }
        // Compares by key only, so the parent's list can hold two unsaved children with identical
        // fields as distinct entries.
        return identificador != null && identificador.equals(((OpcoesContabeisGNREUF) obj).getIdentificador());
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
