/*
 * Maps a row of evento_cooperado: a description, a Short repasse flag, a HistoricoPadrao and three
 * separate PlanoConta links, all loaded lazily. Equality and hashing use only the generated
 * identificador, while toString shows the description. Two rows with the same text therefore print
 * alike but stay unequal.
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
@Table(name = "evento_cooperado")
public class EventoCooperado implements Serializable {

    @Column(name = "repasse")
    private Short repasse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    /**
     * Three independent foreign keys point at PlanoConta: id_plano_conta_contabil, its _credito
     * column and its _debito column. They may name the same account or different ones, and nothing
     * here requires any of them to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_contabil")
    private PlanoConta planoContaContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_contabil_credito")
    private PlanoConta planoContaContabilCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_contabil_debito")
    private PlanoConta planoContaContabilDebito;

    @Id
    @GeneratedValue
    @Column(name = "id_evento_cooperado")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    public Short getRepasse() {
        return repasse;
    }

    public void setRepasse(Short repasse) {
        this.repasse = repasse;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public PlanoConta getPlanoContaContabil() {
        return planoContaContabil;
    }

    public void setPlanoContaContabil(PlanoConta planoContaContabil) {
        this.planoContaContabil = planoContaContabil;
    }

    public PlanoConta getPlanoContaContabilCredito() {
        return planoContaContabilCredito;
    }

    public void setPlanoContaContabilCredito(PlanoConta planoContaContabilCredito) {
        this.planoContaContabilCredito = planoContaContabilCredito;
    }

    public PlanoConta getPlanoContaContabilDebito() {
        return planoContaContabilDebito;
    }

    public void setPlanoContaContabilDebito(PlanoConta planoContaContabilDebito) {
        this.planoContaContabilDebito = planoContaContabilDebito;
    }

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

    /**
     * True for the same reference, or when both are EventoCooperado with an equal non-null
     * identificador. The description plays no part, so an unsaved copy with matching text is not
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventoCooperado)) {
            return false;
        }
        return identificador != null && identificador.equals(((EventoCooperado) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is generated, then the Long's hash, matching the id-only rule in
     * equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns an empty string instead of null when descricao is unset, so concatenating the result
     * never produces the word null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
