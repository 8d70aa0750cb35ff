/*
 * Maps one row of transp_agregado_veiculo: a period given by dataInicial and dataFinal, tied to a
 * TransportadorAgregado through a lazy many-to-one. TransportadorAgregado holds no collection of
 * these rows, so they are reached by querying this table. The class does not check that the start
 * date comes before the end date.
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
@Table(name = "transp_agregado_veiculo")
public class TranspAgregadoVeiculo implements Serializable {

    /**
     * Both period dates are DATE-typed, so only the day is kept; either may be null since nothing
     * here requires them.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    /**
     * Lazy link to the owning TransportadorAgregado; reading it outside an open session throws
     * LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    @Id
    @GeneratedValue
    @Column(name = "id_transp_agregado_veiculo")
    private Long identificador;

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

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Compares by non-null identificador, so two saved rows with id 7 are equal while two unsaved
     * instances never are, and hashCode gives 0 until the id exists.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranspAgregadoVeiculo)) {
            return false;
        }
        return identificador != null && identificador.equals(((TranspAgregadoVeiculo) obj).getIdentificador());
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
