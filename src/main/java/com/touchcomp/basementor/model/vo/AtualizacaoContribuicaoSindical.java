/*
 * Maps atualizacao_contribuicao_sindic to an entity recording a value and a payment date for a
 * lazily loaded Colaborador, together with a lazily loaded TipoCalculoEvento. The accessors only
 * read and write fields; the code shown neither computes nor checks the value. equals, hashCode
 * and toString use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "atualizacao_contribuicao_sindic")
public class AtualizacaoContribuicaoSindical implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Although the field is named tpSindical, its type is TipoCalculoEvento, stored in the
     * id_tp_sindical column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_sindical")
    private TipoCalculoEvento tpSindical;

    /**
     * A Double with no default, so it is null until set. Rounding of monetary amounts is left to
     * callers.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * DATE storage drops the time of day from dataPagamento.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    @Id
    @GeneratedValue
    @Column(name = "id_atualizacao_contribuicao_sin")
    private Long identificador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public TipoCalculoEvento getTpSindical() {
        return tpSindical;
    }

    public void setTpSindical(TipoCalculoEvento tpSindical) {
        this.tpSindical = tpSindical;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns true only for the same reference or for equal non-null ids, so unsaved records never
     * match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizacaoContribuicaoSindical)) {
            return false;
        }
        return identificador != null && identificador.equals(((AtualizacaoContribuicaoSindical) obj).getIdentificador());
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
