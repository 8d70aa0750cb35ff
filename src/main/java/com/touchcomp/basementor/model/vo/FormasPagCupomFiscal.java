/*
 * Maps a payment form offered on a cupom fiscal. It holds a type code, discount and surcharge
 * percentages, an installment count and a description, plus optional lazy links to a CentroCusto
 * and a PlanoContaGerencial. The class only stores these values; no percentage or installment
 * arithmetic happens here. Identity is the generated id, and the object prints as its description.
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
@Table(name = "formas_pag_cupom_fiscal")
public class FormasPagCupomFiscal implements Serializable {

    /**
     * Short code whose meaning is defined by callers; stored as is, and null when unset.
     */
    @Column(name = "tipo_pagamento")
    private Short tipoPagamento;

    /**
     * Boxed Double, so an unset percentage reads as null, not 0, and needs a null check before
     * arithmetic.
     */
    @Column(name = "perc_desconto")
    private Double percDesconto;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "perc_acrescimo")
    private Double percAcrescimo;

    /**
     * Stored as Short, so values above 32767 cannot be held.
     */
    @Column(name = "nr_parcelas")
    private Short nrParcelas;

    /**
     * Lazy fetch: the cost centre loads on first use and needs an open session then.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @Id
    @GeneratedValue
    @Column(name = "id_formas_pag_cupom_fiscal")
    private Long identificador;

    public Short getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(Short tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getPercAcrescimo() {
        return percAcrescimo;
    }

    public void setPercAcrescimo(Double percAcrescimo) {
        this.percAcrescimo = percAcrescimo;
    }

    public Short getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Short nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormasPagCupomFiscal)) {
            return false;
        }
        // Equality ignores description and percentages; two instances match only when both carry
        // the same non-null id.
        return identificador != null && identificador.equals(((FormasPagCupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string instead of null when there is no description, so UI lists never
        // show the word "null".
        return descricao == null ? "" : descricao;
    }
}
