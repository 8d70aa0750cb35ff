/*
 * Maps a row of movimento_centro_custo_colabora as a JPA entity that pairs a lazily loaded
 * CentroCusto with the day-only dates dataInicio and periodoAlocacao, with identity resting solely
 * on the generated identificador.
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
@Table(name = "movimento_centro_custo_colabora")
public class MovimentoCentroCustoColaborador implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_movimento_centro_custo_colab")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_alocacao")
    private Date periodoAlocacao;

    public MovimentoCentroCustoColaborador() {
    }

    /**
     * Sets only centroCusto and dataInicio. identificador stays null until the provider persists
     * the row, so until then the instance equals only itself.
     */
    public MovimentoCentroCustoColaborador(CentroCusto centroCusto, Date dataInicio) {
        this.centroCusto = centroCusto;
        this.dataInicio = dataInicio;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MovimentoCentroCustoColaborador)) {
            return false;
        }
        // Equality needs a non-null identificador on this side that matches the other instance's
        // id, read through its getter.
        return identificador != null && identificador.equals(((MovimentoCentroCustoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved instance and the id's hash afterwards, so a hash-based
        // collection that held it before the first save keeps it filed under 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
