/*
 * Records, for one collaborator and one assessment date, a total credit and a descontar flag. The
 * row is flat: apart from the lazy collaborator link it holds only scalar values. Its equality,
 * hash and text form are all keyed on the generated id.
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
@Table(name = "fechamento_colaborador_vt")
public class FechamentoColaboradorVT implements Serializable {

    @Column(name = "total_credito")
    private Double totalCredito;

    /**
     * A Short, so null, 0, 1 or any other value can be stored. The code here gives no meaning to
     * those values.
     */
    @Column(name = "descontar")
    private Short descontar;

    @Id
    @GeneratedValue
    @Column(name = "id_fechamento_colaborador_vt")
    private Long identificador;

    /**
     * Lazy link. Reading the collaborator's fields loads them on first access and needs an open
     * session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Date only. The time of day is not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_apuracao")
    private Date dataApuracao;

    public Double getTotalCredito() {
        return totalCredito;
    }

    public void setTotalCredito(Double totalCredito) {
        this.totalCredito = totalCredito;
    }

    public Short getDescontar() {
        return descontar;
    }

    public void setDescontar(Short descontar) {
        this.descontar = descontar;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataApuracao() {
        return dataApuracao;
    }

    public void setDataApuracao(Date dataApuracao) {
        this.dataApuracao = dataApuracao;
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
        if (!(obj instanceof FechamentoColaboradorVT)) {
            return false;
        }
        // A null id yields false, so an unsaved record is equal only to itself.
        return identificador != null && identificador.equals(((FechamentoColaboradorVT) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's hash, so the value shifts at save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
