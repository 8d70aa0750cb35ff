/*
 * Maps table observacao_transportador to a bounded text observation owned through a lazy
 * many-to-one link by a Transportador. Equality and hashing rest on the generated key alone.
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
@Table(name = "observacao_transportador")
public class ObservacaoTransportador implements Serializable {

    /**
     * Joins on id_transportador. Many observations can point to one carrier, and it is fetched
     * when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    /**
     * Generated on persist and null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_observacao_transportador")
    private Long identificador;

    /**
     * length = 1000 gives a column of 1000 characters when the schema comes from this mapping.
     * Text longer than that does not fit such a column.
     */
    @Column(name = "observacao", length = 1000)
    private String observacao;

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Distinct instances are equal only when both hold the same non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObservacaoTransportador)) {
            return false;
        }
        return identificador != null && identificador.equals(((ObservacaoTransportador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
