/*
 * Entity on table param_desp_adiant_viagem that holds three lazy links, to DespesaViagem,
 * PlanoContaGerencial and CentroCusto, under a generated key. The foreign keys all live on this
 * table. Equality, hashing and toString look only at the key, so two rows with identical links are
 * still distinct.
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
 * The accounts a travel expense of an advance posts to: its management account and cost centre.
 */
@Entity
@Table(name = "param_desp_adiant_viagem")
public class ParametrizacaoDespesasAdiantViagem implements Serializable {

    /**
     * Null until the first persist. A value can also be set by hand before a merge.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_param_desp_adiant_viagem")
    private Long identificador;

    /**
     * None of the three join columns is marked non-null, so any of these references may be
     * missing. Callers must check before they follow one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_despesa_viagem")
    private DespesaViagem despesaViagem;

    /**
     * Lazy, so the account row is loaded only when read, and it needs an open persistence context
     * at that point.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public DespesaViagem getDespesaViagem() {
        return despesaViagem;
    }

    public void setDespesaViagem(DespesaViagem despesaViagem) {
        this.despesaViagem = despesaViagem;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoDespesasAdiantViagem)) {
            return false;
        }
        // Both keys must be set and equal. For example, keys 3 and 3 are equal, while null and
        // null are not unless the objects are the same.
        return identificador != null && identificador.equals(((ParametrizacaoDespesasAdiantViagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or the literal "null" when unsaved.
        return String.valueOf(identificador);
    }
}
