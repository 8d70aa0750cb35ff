/*
 * Links one Veiculo to a transport set through a generated key and a Short flag for whether this
 * vehicle's plate is the main one; instances compare, hash and print by key only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "conjunto_transp_veiculo")
public class ConjuntoTranspVeiculo implements Serializable {

    /**
     * Loaded lazily, so getVeiculo may return an uninitialized proxy that reads the vehicle on
     * first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_veiculo")
    private Veiculo veiculo;

    /**
     * Kept as a Short, not a boolean; this class places no limit on its values and allows null.
     */
    @Column(name = "placa_principal")
    private Short placaPrincipal;

    @Id
    @GeneratedValue
    @Column(name = "id_conjunto_transp_veiculo")
    private Long identificador;

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    public Short getPlacaPrincipal() {
        return placaPrincipal;
    }

    public void setPlacaPrincipal(Short placaPrincipal) {
        this.placaPrincipal = placaPrincipal;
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
        if (!(obj instanceof ConjuntoTranspVeiculo)) {
            return false;
        }
        // False while this instance is unsaved, even against a copy with the same vehicle and
        // flag.
        return identificador != null && identificador.equals(((ConjuntoTranspVeiculo) obj).getIdentificador());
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
