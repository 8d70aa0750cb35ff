/*
 * Maps colaborador_dados_ferias for a Colaborador: a period given by start and end dates, a second
 * date range for the leave itself, and a count of absences. The fields are plain storage, and no
 * date ordering or overlap is checked here. Identity comes only from the generated id.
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
@Table(name = "colaborador_dados_ferias")
public class ColaboradorDadosFerias implements Serializable {

    @Column(name = "inicio_gozo_ferias")
    private Date inicioGozoFerias;

    @Column(name = "fim_gozo_ferias")
    private Date fimGozoFerias;

    /**
     * The DATE temporal type keeps only the calendar day, so any time of day set on the Date is
     * dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_periodo")
    private Date dataInicioPeriodo;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fim_periodo")
    private Date dataFimPeriodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * A Long wrapper, so null stays distinct from 0 and must be checked before unboxing.
     */
    @Column(name = "numero_faltas")
    private Long numeroFaltas;

    @Id
    @GeneratedValue
    @Column(name = "id_colaborador_dados_ferias")
    private Long identificador;

    public Date getInicioGozoFerias() {
        return inicioGozoFerias;
    }

    public void setInicioGozoFerias(Date inicioGozoFerias) {
        this.inicioGozoFerias = inicioGozoFerias;
    }

    public Date getFimGozoFerias() {
        return fimGozoFerias;
    }

    public void setFimGozoFerias(Date fimGozoFerias) {
        this.fimGozoFerias = fimGozoFerias;
    }

    public Date getDataInicioPeriodo() {
        return dataInicioPeriodo;
    }

    public void setDataInicioPeriodo(Date dataInicioPeriodo) {
        this.dataInicioPeriodo = dataInicioPeriodo;
    }

    public Date getDataFimPeriodo() {
        return dataFimPeriodo;
    }

    public void setDataFimPeriodo(Date dataFimPeriodo) {
        this.dataFimPeriodo = dataFimPeriodo;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Long getNumeroFaltas() {
        return numeroFaltas;
    }

    public void setNumeroFaltas(Long numeroFaltas) {
        this.numeroFaltas = numeroFaltas;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only when both ids are non-null and the same, so two unsaved records with identical
     * dates are still different for equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColaboradorDadosFerias)) {
            return false;
        }
        return identificador != null && identificador.equals(((ColaboradorDadosFerias) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id, so the hash changes once the id is assigned, and an
     * instance put in a HashSet before saving is not found there afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
