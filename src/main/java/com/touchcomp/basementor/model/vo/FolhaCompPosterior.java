/*
 * Records, for one Colaborador within one ApuracaoFolhaCompPosterior, five day counts used by that
 * calculation. The counts cover days due, days paid and days due in the previous month, vacation
 * days and days away. All counts are boxed Double, so each may be null or fractional. No
 * arithmetic happens here; whatever combines the counts reads them through the getters. As with
 * its sibling entities, identity is the generated id.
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
@Table(name = "folha_comp_posterior")
public class FolhaCompPosterior implements Serializable {

    /**
     * Boxed Double: an unset column reads back as null rather than 0, so callers that do
     * arithmetic must handle null before unboxing.
     */
    @Column(name = "dias_direito")
    private Double diasDireito;

    @Column(name = "dias_pagos_mes_anterior")
    private Double diasPagosMesAnterior;

    @Column(name = "dias_direito_mes_anterior")
    private Double diasDireitoMesAnterior;

    @Column(name = "dias_ferias")
    private Double diasFerias;

    @Column(name = "dias_afastados")
    private Double diasAfastados;

    @Id
    @GeneratedValue
    @Column(name = "id_folha_comp_posterior")
    private Long identificador;

    /**
     * Lazy reference to the employee, resolved on first use inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Lazy link to the calculation run this row belongs to; several rows may share one run.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao")
    private ApuracaoFolhaCompPosterior apuracao;

    public Double getDiasDireito() {
        return diasDireito;
    }

    public void setDiasDireito(Double diasDireito) {
        this.diasDireito = diasDireito;
    }

    public Double getDiasPagosMesAnterior() {
        return diasPagosMesAnterior;
    }

    public void setDiasPagosMesAnterior(Double diasPagosMesAnterior) {
        this.diasPagosMesAnterior = diasPagosMesAnterior;
    }

    public Double getDiasDireitoMesAnterior() {
        return diasDireitoMesAnterior;
    }

    public void setDiasDireitoMesAnterior(Double diasDireitoMesAnterior) {
        this.diasDireitoMesAnterior = diasDireitoMesAnterior;
    }

    public Double getDiasFerias() {
        return diasFerias;
    }

    public void setDiasFerias(Double diasFerias) {
        this.diasFerias = diasFerias;
    }

    public Double getDiasAfastados() {
        return diasAfastados;
    }

    public void setDiasAfastados(Double diasAfastados) {
        this.diasAfastados = diasAfastados;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public ApuracaoFolhaCompPosterior getApuracao() {
        return apuracao;
    }

    public void setApuracao(ApuracaoFolhaCompPosterior apuracao) {
        this.apuracao = apuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolhaCompPosterior)) {
            return false;
        }
        // Reading the id through the getter lets a Hibernate proxy on either side compare by its
        // real id; without an id only the same instance matches.
        return identificador != null && identificador.equals(((FolhaCompPosterior) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id only, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
