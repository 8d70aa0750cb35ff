/*
 * Stores an ICMS aliquot for one origin and destination pair of UnidadeFederativa rows, persisted
 * through JPA. Both ends point to the same entity type through separate columns, so an entry from
 * state A to state B is independent of one from B to A. Identity, hashing and printing rely only
 * on the generated identificador.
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
@Table(name = "unidade_federativa_orig_dest")
public class UnidadeFederativaOrigDest implements Serializable {

    /**
     * A nullable Double with no range or unit enforced here. Readers must handle null and decide
     * for themselves how the number is scaled.
     */
    @Column(name = "aliquota_icms")
    private Double aliquotaICMS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_origem")
    private UnidadeFederativa ufOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_destino")
    private UnidadeFederativa ufDestino;

    @Id
    @GeneratedValue
    @Column(name = "id_unidade_federativa_orig_dest")
    private Long identificador;

    public Double getAliquotaICMS() {
        return aliquotaICMS;
    }

    public void setAliquotaICMS(Double aliquotaICMS) {
        this.aliquotaICMS = aliquotaICMS;
    }

    public UnidadeFederativa getUfOrigem() {
        return ufOrigem;
    }

    public void setUfOrigem(UnidadeFederativa ufOrigem) {
        this.ufOrigem = ufOrigem;
    }

    public UnidadeFederativa getUfDestino() {
        return ufDestino;
    }

    public void setUfDestino(UnidadeFederativa ufDestino) {
        this.ufDestino = ufDestino;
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
        if (!(obj instanceof UnidadeFederativaOrigDest)) {
            return false;
        }
        return identificador != null && identificador.equals(((UnidadeFederativaOrigDest) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, for example 3, or the text null before the row is saved. The states
        // and the rate never appear in this output.
        return String.valueOf(identificador);
    }
}
