/*
 * Maps table nota_terceiros_gerada to a standalone entity with no associations: a generated
 * identifier, a note number, a numeric series and free-form text. Getters and setters store values
 * unchanged, and equality and hashing depend only on the identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "nota_terceiros_gerada")
public class NotaTerceirosGerada implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_nota_terceiros_gerada")
    private Long identificador;

    @Column(name = "numero_nota")
    private Integer numeroNota;

    /**
     * The series is an Integer here, while NotaFiscalTerceiros keeps its series as a String.
     * Moving a value between the two needs a conversion, and non-numeric series text has no
     * Integer form.
     */
    @Column(name = "serie")
    private Integer serie;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Equal only to itself or to another instance with the same non-null identifier, so a fresh
     * instance without an id matches nothing else.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotaTerceirosGerada)) {
            return false;
        }
        return identificador != null && identificador.equals(((NotaTerceirosGerada) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null identifier, so the hash changes when the entity is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
