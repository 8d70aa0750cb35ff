/*
 * Maps plano_conta_livro_caixa rows, each linking one SpedEcf to one PlanoConta through lazy
 * many-to-one columns. The accounts for a single SpedEcf are therefore stored as several rows that
 * share its id. Equality, hashing and printing are based on the generated identificador.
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
@Table(name = "plano_conta_livro_caixa")
public class PlanoContaLivroCaixa implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_plano_conta_livro_caixa")
    private Long identificador;

    /**
     * The many-to-one side holding id_sped_ecf; nothing in this class keeps a list going the other
     * way.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * Lazy PlanoConta reference in id_plano_conta, loaded when getPlanoConta is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    /**
     * The id must be non-null on this side for two distinct objects to match, so unsaved rows
     * never equal one another.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoContaLivroCaixa)) {
            return false;
        }
        return identificador != null && identificador.equals(((PlanoContaLivroCaixa) obj).getIdentificador());
    }

    /**
     * Hash of the id, or 0 before persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id; a new row shows null.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
