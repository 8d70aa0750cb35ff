/*
 * Maps a tabela_inss row: a validity range given by an initial and a final date, a maximum limit
 * value and a minimum wage value. Its items live in a transient list, so they are neither loaded
 * nor saved with the row and must be read and stored separately.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "tabela_inss")
public class TabelaINSS implements Serializable {

    /**
     * Raw List, null after loading; whatever is put here is lost when the entity is reloaded.
     */
    @Transient
    private List itensTabelaINSS;

    @Column(name = "vr_limite_maximo_inss")
    private Double vrLimiteMaximoInss;

    @Column(name = "vr_salario_minimo")
    private Double vrSalarioMinimo;

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_inss")
    private Long identificador;

    /**
     * DATE columns drop the time of day; nothing here checks that dataInicial precedes dataFinal
     * or that ranges of different tables do not overlap.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    public List getItensTabelaINSS() {
        return itensTabelaINSS;
    }

    public void setItensTabelaINSS(List itensTabelaINSS) {
        this.itensTabelaINSS = itensTabelaINSS;
    }

    public Double getVrLimiteMaximoInss() {
        return vrLimiteMaximoInss;
    }

    public void setVrLimiteMaximoInss(Double vrLimiteMaximoInss) {
        this.vrLimiteMaximoInss = vrLimiteMaximoInss;
    }

    public Double getVrSalarioMinimo() {
        return vrSalarioMinimo;
    }

    public void setVrSalarioMinimo(Double vrSalarioMinimo) {
        this.vrSalarioMinimo = vrSalarioMinimo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaINSS)) {
            return false;
        }
        return identificador != null && identificador.equals(((TabelaINSS) obj).getIdentificador());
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
