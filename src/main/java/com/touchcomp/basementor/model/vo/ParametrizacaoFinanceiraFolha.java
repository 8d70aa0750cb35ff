/*
 * Entity on table parametrizacao_financeira_folha that pairs a TipoCalculo and a TipoColaborador
 * with a PlanoConta, a PlanoContaGerencial and a CentroCusto. All five are lazy many-to-one links
 * whose foreign keys sit in this row. The mapping marks no column as non-null or unique, so the
 * same type pair can appear more than once. Identity and text output come only from the generated
 * key.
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
@Table(name = "parametrizacao_financeira_folha")
public class ParametrizacaoFinanceiraFolha implements Serializable {

    /**
     * Stored in id_plano_conta_contabil, which is distinct from the id_plano_conta_gerencial
     * column used for the management account below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_contabil")
    private PlanoConta planoContaContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Together with tipoColaborador, this forms the pair the accounts are set for. Nothing here
     * enforces that either one is present.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_colaborador")
    private TipoColaborador tipoColaborador;

    /**
     * Generated on persist, so it is null for a row that has not been saved.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_parametrizacao_financeira_fo")
    private Long identificador;

    public PlanoConta getPlanoContaContabil() {
        return planoContaContabil;
    }

    public void setPlanoContaContabil(PlanoConta planoContaContabil) {
        this.planoContaContabil = planoContaContabil;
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

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public TipoColaborador getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(TipoColaborador tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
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
        if (!(obj instanceof ParametrizacaoFinanceiraFolha)) {
            return false;
        }
        // Needs both keys set and equal. For example, keys 10 and 10 match, while a null key
        // matches only the same instance.
        return identificador != null && identificador.equals(((ParametrizacaoFinanceiraFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null and the Long's hash otherwise, which keeps hashing
        // consistent with equals for saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The key in text form, or "null" before save.
        return String.valueOf(identificador);
    }
}
