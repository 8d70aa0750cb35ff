/*
 * Maps tecnico_agricola_art rows, each holding a numeroART string and an ativo flag and pointing
 * lazily to one TecnicoAgricolaCREA. That row in turn points to a TecnicoAgricola, which points to
 * a Pessoa, so the chain runs from this class to CREA, then to the técnico, then to the person.
 * Identity comes from the generated key only.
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
@Table(name = "tecnico_agricola_art")
public class TecnicoAgricolaART implements Serializable {

    @Column(name = "ativo")
    private Short ativo;

    /**
     * Joined on id_tecnico_agricola_crea, so many ART rows may reference the same
     * TecnicoAgricolaCREA, which loads only when it is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tecnico_agricola_crea")
    private TecnicoAgricolaCREA tecnicoAgricolaCREA;

    @Id
    @GeneratedValue
    @Column(name = "id_tecnico_agricola_art")
    private Long identificador;

    /**
     * Persisted via field access, since the mapping annotations are on fields.
     */
    @Column(name = "numero_art")
    private String numeroART;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TecnicoAgricolaCREA getTecnicoAgricolaCREA() {
        return tecnicoAgricolaCREA;
    }

    public void setTecnicoAgricolaCREA(TecnicoAgricolaCREA tecnicoAgricolaCREA) {
        this.tecnicoAgricolaCREA = tecnicoAgricolaCREA;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TecnicoAgricolaART)) {
            return false;
        }
        // Key-based equality: an ART compared with an unsaved instance, or with one holding a
        // different key, is unequal even when numeroART matches.
        return identificador != null && identificador.equals(((TecnicoAgricolaART) obj).getIdentificador());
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
