/*
 * Maps bloqueio_lancamento_ctrc_cte rows to a JPA entity holding a start and an end date for an
 * Empresa, linked to a BloqueioGeral. Both links load lazily, and equality, hashing and toString
 * depend only on the generated key.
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
@Table(name = "bloqueio_lancamento_ctrc_cte")
public class BloqueioLancamentoCtrcCte implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_bloqueio_lancamento_ctrc_cte")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Writes the id_bloqueio_geral foreign key; BloqueioGeral maps no collection back here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bloqueio_geral")
    private BloqueioGeral bloqueioGeral;

    /**
     * This start date has no initializer, so a new instance leaves it null until setDataInicial is
     * called, and the class does not compare it with dataFinal.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public BloqueioGeral getBloqueioGeral() {
        return bloqueioGeral;
    }

    public void setBloqueioGeral(BloqueioGeral bloqueioGeral) {
        this.bloqueioGeral = bloqueioGeral;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloqueioLancamentoCtrcCte)) {
            return false;
        }
        // False whenever this side's key is null, apart from the same-reference case handled
        // first.
        return identificador != null && identificador.equals(((BloqueioLancamentoCtrcCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved row and the Long's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The key's digits, or "null".
        return String.valueOf(identificador);
    }
}
