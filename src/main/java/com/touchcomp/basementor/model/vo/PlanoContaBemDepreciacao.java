/*
 * Maps one row of plano_conta_bem_depreciacao to a TipoBem, three PlanoConta references and one
 * PlanoContaGerencial. Each reference is a lazily fetched many-to-one stored in its own
 * foreign-key column, so it is loaded from the database on first access rather than with the row.
 * The entity does no lookups or checks of its own. Equality, hashing and text output depend only
 * on the generated identificador, so an instance that has not been persisted is equal only to
 * itself.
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
@Table(name = "plano_conta_bem_depreciacao")
public class PlanoContaBemDepreciacao implements Serializable {

    /**
     * The primary key is assigned by the persistence provider on persist, using its default
     * generation strategy, and is null on a new instance until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_plano_conta_bem_depreciacao")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_bem")
    private TipoBem tipoBem;

    /**
     * planoContaDepreciacao, planoContaDeprAcelerada and planoContaDespesa all target PlanoConta
     * through distinct columns, so they may point at three different accounts or repeat the same
     * one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_depreciacao")
    private PlanoConta planoContaDepreciacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_depr_acelerada")
    private PlanoConta planoContaDeprAcelerada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_despesa")
    private PlanoConta planoContaDespesa;

    /**
     * This is the only association typed PlanoContaGerencial; it is kept in
     * id_plano_conta_gerencial.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoBem getTipoBem() {
        return tipoBem;
    }

    public void setTipoBem(TipoBem tipoBem) {
        this.tipoBem = tipoBem;
    }

    public PlanoConta getPlanoContaDepreciacao() {
        return planoContaDepreciacao;
    }

    public void setPlanoContaDepreciacao(PlanoConta planoContaDepreciacao) {
        this.planoContaDepreciacao = planoContaDepreciacao;
    }

    public PlanoConta getPlanoContaDeprAcelerada() {
        return planoContaDeprAcelerada;
    }

    public void setPlanoContaDeprAcelerada(PlanoConta planoContaDeprAcelerada) {
        this.planoContaDeprAcelerada = planoContaDeprAcelerada;
    }

    public PlanoConta getPlanoContaDespesa() {
        return planoContaDespesa;
    }

    public void setPlanoContaDespesa(PlanoConta planoContaDespesa) {
        this.planoContaDespesa = planoContaDespesa;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    /**
     * Two instances are equal if they are the same reference or if both carry the same non-null
     * identificador. For example, two new instances with null ids are unequal, while two
     * separately loaded copies with id 7 are equal. The instanceof test also accepts subclasses,
     * and the other side's id is read through its getter rather than its field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoContaBemDepreciacao)) {
            return false;
        }
        return identificador != null && identificador.equals(((PlanoContaBemDepreciacao) obj).getIdentificador());
    }

    /**
     * Objects.hashCode maps a null id to 0, so the hash changes once the id is set. This still
     * agrees with equals, because equal instances share one non-null id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, giving the text null before the entity is persisted.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
