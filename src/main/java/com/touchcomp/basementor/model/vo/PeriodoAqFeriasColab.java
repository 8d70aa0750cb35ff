/*
 * Maps one vacation-accrual period of a colaborador to periodo_aq_ferias_colab: a start and end
 * day, days of abono pecuniario and a Short fechado flag. It has a no-argument constructor for the
 * persistence provider and a convenience constructor for the colaborador and dates. Equality and
 * hashing follow the generated id only.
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
@Table(name = "periodo_aq_ferias_colab")
public class PeriodoAqFeriasColab implements Serializable {

    /**
     * Both bounds keep only the calendar day. Nothing here checks that dataInicial falls on or
     * before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * A whole number of days; null until set, including after the three-argument constructor.
     */
    @Column(name = "dias_abono_pecuniario")
    private Integer diasAbonoPecuniario;

    @Column(name = "fechado")
    private Short fechado;

    /**
     * Declared last, but field order does not affect the mapping; the provider assigns the value
     * on first persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_periodo_aq_ferias_colab")
    private Long identificador;

    /**
     * Needed by JPA to build instances when loading rows.
     */
    public PeriodoAqFeriasColab() {
    }

    /**
     * Fills only the colaborador and the two dates; fechado, diasAbonoPecuniario and the id stay
     * null.
     */
    public PeriodoAqFeriasColab(Colaborador colaborador, Date dataInicial, Date dataFinal) {
        this.colaborador = colaborador;
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Integer getDiasAbonoPecuniario() {
        return diasAbonoPecuniario;
    }

    public void setDiasAbonoPecuniario(Integer diasAbonoPecuniario) {
        this.diasAbonoPecuniario = diasAbonoPecuniario;
    }

    public Short getFechado() {
        return fechado;
    }

    public void setFechado(Short fechado) {
        this.fechado = fechado;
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
        if (!(obj instanceof PeriodoAqFeriasColab)) {
            return false;
        }
        // A null id gives false, so two separate unsaved periods never compare equal, even with
        // the same colaborador and dates.
        return identificador != null && identificador.equals(((PeriodoAqFeriasColab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the first save and the id's hash after it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
