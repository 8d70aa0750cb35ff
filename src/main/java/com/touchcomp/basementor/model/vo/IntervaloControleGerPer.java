/*
 * Maps intervalo_controle_ger_per as a JPA entity for one period with a description and start and
 * end dates, reached from IntervaloControleGer through its join table. Identity rests on the
 * generated identificador, while toString gives the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "intervalo_controle_ger_per")
public class IntervaloControleGerPer implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * In DATE columns only the day is kept, and the time of day is dropped on save. No check here
     * orders the start date against the end date.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Id
    @GeneratedValue
    @Column(name = "id_intervalo_controle_ger_per")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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

    /**
     * Null until persist assigns it.
     */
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
        if (!(obj instanceof IntervaloControleGerPer)) {
            return false;
        }
        return identificador != null && identificador.equals(((IntervaloControleGerPer) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null, so all unsaved periods share one
        // hash bucket.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to "" when descricao is null, so the text form never shows the word null.
        return descricao == null ? "" : descricao;
    }
}
