/*
 * Maps one row of opcoes_financeiras_taxas: a monthly interest percentage, a monthly discount
 * percentage and a penalty percentage, tied to an OpcoesFinanceiras and to a MeioPagamento through
 * two foreign keys. Both links load lazily, and the identifier is generated on save. Equality,
 * hashing and the text form all rest on the identifier, so two rows with the same rates and the
 * same MeioPagamento stay distinct.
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
@Table(name = "opcoes_financeiras_taxas")
public class OpcoesFinanceirasTaxas implements Serializable {

    /**
     * Wrapper type, so a null read from the column stays null. Callers doing arithmetic on it must
     * check for null before unboxing.
     */
    @Column(name = "perc_juros_mes")
    private Double percJurosMes;

    @Column(name = "perc_desc_mes")
    private Double percDescMes;

    @Column(name = "perc_multa")
    private Double percMulta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_financeiras")
    private OpcoesFinanceiras opcoesFinanceiras;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_financeiras_taxas")
    private Long identificador;

    public Double getPercJurosMes() {
        return percJurosMes;
    }

    public void setPercJurosMes(Double percJurosMes) {
        this.percJurosMes = percJurosMes;
    }

    public Double getPercDescMes() {
        return percDescMes;
    }

    public void setPercDescMes(Double percDescMes) {
        this.percDescMes = percDescMes;
    }

    public Double getPercMulta() {
        return percMulta;
    }

    public void setPercMulta(Double percMulta) {
        this.percMulta = percMulta;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public OpcoesFinanceiras getOpcoesFinanceiras() {
        return opcoesFinanceiras;
    }

    public void setOpcoesFinanceiras(OpcoesFinanceiras opcoesFinanceiras) {
        this.opcoesFinanceiras = opcoesFinanceiras;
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
        if (!(obj instanceof OpcoesFinanceirasTaxas)) {
            return false;
        }
        // Equal only when this identifier is not null and both identifiers match. An unsaved
        // instance compares equal only to itself.
        return identificador != null && identificador.equals(((OpcoesFinanceirasTaxas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Stays 0 until the identifier is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text null for an unsaved instance, since String.valueOf is handed a null Long.
        return String.valueOf(identificador);
    }
}
