/*
 * JPA entity for table item_mov_centro_custo_colaborad, with one row per Colaborador under a
 * MovimentoCentroCustoColaborador. Each row holds start and end dates, a count of allocated days
 * and an optional substituted Colaborador. A three-argument constructor fills the days, parent and
 * Colaborador, leaving the dates, the substitution and the key to later setters or the provider.
 * The generated key is the identity for equality and hashing.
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
@Table(name = "item_mov_centro_custo_colaborad")
public class ItemMovCentroCustoColaborador implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Double, so half days such as 0.5 fit. Nothing here derives it from dataInicio and dataFinal,
     * so callers keep the three consistent.
     */
    @Column(name = "nr_dias_alocado")
    private Double nrDiasAlocado;

    /**
     * Second lazy link to the same Colaborador table through its own column. Colaborador and
     * colaboradorSubstituido can therefore differ or be null independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador_substituido")
    private Colaborador colaboradorSubstituido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_centro_custo")
    private MovimentoCentroCustoColaborador movimentoCentroCusto;

    @Id
    @GeneratedValue
    @Column(name = "id_item_mov_centro_custo_colabo")
    private Long identificador;

    /**
     * JPA needs a no-argument constructor, and declaring the three-argument one below removes
     * Java's implicit default, so this one must stay.
     */
    public ItemMovCentroCustoColaborador() {
    }

    /**
     * Sets only the days, parent and Colaborador; dataInicio, dataFinal, colaboradorSubstituido
     * and the key stay null until set. For example, new ItemMovCentroCustoColaborador(5.0, mov, c)
     * has no dates yet.
     */
    public ItemMovCentroCustoColaborador(Double nrDiasAlocado, MovimentoCentroCustoColaborador movimentoCentroCusto, Colaborador colaborador) {
        this.nrDiasAlocado = nrDiasAlocado;
        this.movimentoCentroCusto = movimentoCentroCusto;
        this.colaborador = colaborador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Double getNrDiasAlocado() {
        return nrDiasAlocado;
    }

    public void setNrDiasAlocado(Double nrDiasAlocado) {
        this.nrDiasAlocado = nrDiasAlocado;
    }

    public Colaborador getColaboradorSubstituido() {
        return colaboradorSubstituido;
    }

    public void setColaboradorSubstituido(Colaborador colaboradorSubstituido) {
        this.colaboradorSubstituido = colaboradorSubstituido;
    }

    public MovimentoCentroCustoColaborador getMovimentoCentroCusto() {
        return movimentoCentroCusto;
    }

    public void setMovimentoCentroCusto(MovimentoCentroCustoColaborador movimentoCentroCusto) {
        this.movimentoCentroCusto = movimentoCentroCusto;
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
        if (!(obj instanceof ItemMovCentroCustoColaborador)) {
            return false;
        }
        // Key-only comparison: two rows built by the constructor with the same arguments are
        // unequal, since both ids are null.
        return identificador != null && identificador.equals(((ItemMovCentroCustoColaborador) obj).getIdentificador());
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
