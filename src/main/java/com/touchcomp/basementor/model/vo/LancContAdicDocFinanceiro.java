/*
 * Maps one row of lanc_cont_adic_doc_financeiro: lazy links to two PlanoConta rows, one through
 * id_pc_debito and one through id_pc_credito, a lazy HistoricoPadrao and a free-text descricao,
 * keyed by a generated Long. Both account links target the same entity type, so calling the two
 * setters the other way round swaps the columns with no error. Unlike the other entities here, its
 * text form comes from descricao rather than the key.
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
@Table(name = "lanc_cont_adic_doc_financeiro")
public class LancContAdicDocFinanceiro implements Serializable {

    /**
     * Debit and credit are separate columns, and the class requires neither that they differ nor
     * that either is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_debito")
    private PlanoConta pcDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_credito")
    private PlanoConta pcCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_lanc_cont_adic_doc_financeir")
    private Long identificador;

    public PlanoConta getPcDebito() {
        return pcDebito;
    }

    public void setPcDebito(PlanoConta pcDebito) {
        this.pcDebito = pcDebito;
    }

    public PlanoConta getPcCredito() {
        return pcCredito;
    }

    public void setPcCredito(PlanoConta pcCredito) {
        this.pcCredito = pcCredito;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        if (!(obj instanceof LancContAdicDocFinanceiro)) {
            return false;
        }
        return identificador != null && identificador.equals(((LancContAdicDocFinanceiro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to an empty string when descricao is null, so callers never get the text
        // null, and the key plays no part in the result.
        return descricao == null ? "" : descricao;
    }
}
