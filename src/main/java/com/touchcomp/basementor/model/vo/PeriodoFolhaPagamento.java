/*
 * Maps one row of periodo_folha_pagamento: a company, a Short ativo flag and a start and end day
 * for the ap ponto range. It holds values only, with no validation or derived fields, and its
 * equality and hashing follow the generated id.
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
@Table(name = "periodo_folha_pagamento")
public class PeriodoFolhaPagamento implements Serializable {

    /**
     * Both bounds are DATE mappings, so any time part is dropped on save. Nothing here checks that
     * the start falls on or before the end.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial_ap_ponto")
    private Date dataInicialApPonto;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_ap_ponto")
    private Date dataFinalApPonto;

    @Id
    @GeneratedValue
    @Column(name = "id_periodo_folha_pagamento")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A Short code with no default; null until set or loaded. The empresa above is lazy and must
     * already be persistent at flush.
     */
    @Column(name = "ativo")
    private Short ativo;

    public Date getDataInicialApPonto() {
        return dataInicialApPonto;
    }

    public void setDataInicialApPonto(Date dataInicialApPonto) {
        this.dataInicialApPonto = dataInicialApPonto;
    }

    public Date getDataFinalApPonto() {
        return dataFinalApPonto;
    }

    public void setDataFinalApPonto(Date dataFinalApPonto) {
        this.dataFinalApPonto = dataFinalApPonto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeriodoFolhaPagamento)) {
            return false;
        }
        // False when this id is null, so distinct unsaved periods never compare equal. Example:
        // ids 7 and 7 give true.
        return identificador != null && identificador.equals(((PeriodoFolhaPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id and the Long hash otherwise, so the value
        // changes after the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" when unsaved, without touching the lazy empresa.
        return String.valueOf(identificador);
    }
}
