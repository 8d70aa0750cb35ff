/*
 * Groups a Motorista, a TransportadorAgregado, a TipoConjuntoTransportador and a list of
 * ConjuntoTranspVeiculo links into one transport set with a start and end date. All four
 * associations are lazy, so each is read from the database on first access. The vehicle links go
 * through join table conjunto_transp_conjunto_transp, which pairs id_conjunto_transportador with
 * id_conjunto_transp_veiculo_r. Identity, hash and text form rest on identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "conjunto_transportador")
public class ConjuntoTransportador implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motorista")
    private Motorista motorista;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    /**
     * Many-to-many with no cascade, so each ConjuntoTranspVeiculo in the list must already be
     * persisted before this set is flushed; there is no mappedBy, so this side owns the join table
     * and changing the list rewrites its rows.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "conjunto_transp_conjunto_transp", joinColumns = @JoinColumn(name = "id_conjunto_transportador"), inverseJoinColumns = @JoinColumn(name = "id_conjunto_transp_veiculo_r"))
    private List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_conjunto_transportador")
    private TipoConjuntoTransportador tipoConjuntoTransportador;

    @Id
    @GeneratedValue
    @Column(name = "id_conjunto_transportador")
    private Long identificador;

    /**
     * DATE keeps only the day, so any time of day in the Date passed for dataInicial or dataFinal
     * is dropped when written.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    public Motorista getMotorista() {
        return motorista;
    }

    public void setMotorista(Motorista motorista) {
        this.motorista = motorista;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    /**
     * Returns the field itself, not a copy, so additions and removals made through it change this
     * entity's join-table rows on flush.
     */
    public List<ConjuntoTranspVeiculo> getConjuntoTranspVeiculo() {
        return conjuntoTranspVeiculo;
    }

    public void setConjuntoTranspVeiculo(List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo) {
        this.conjuntoTranspVeiculo = conjuntoTranspVeiculo;
    }

    public TipoConjuntoTransportador getTipoConjuntoTransportador() {
        return tipoConjuntoTransportador;
    }

    public void setTipoConjuntoTransportador(TipoConjuntoTransportador tipoConjuntoTransportador) {
        this.tipoConjuntoTransportador = tipoConjuntoTransportador;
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
        if (!(obj instanceof ConjuntoTransportador)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConjuntoTransportador) obj).getIdentificador());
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
