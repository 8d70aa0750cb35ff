/*
 * Maps the cultura table to a record holding a name and a scientific name, keyed by a generated
 * Long. Equality and hashing come from the key alone, and the display text comes from the name.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "cultura")
public class Cultura implements Serializable {

    /**
     * The mapping annotations sit on the fields, so the persistence provider reads and writes the
     * fields directly and does not go through the accessors below.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cultura")
    private Long identificador;

    @Column(name = "nome")
    private String nome;

    @Column(name = "nome_cientifico")
    private String nomeCientifico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeCientifico() {
        return nomeCientifico;
    }

    public void setNomeCientifico(String nomeCientifico) {
        this.nomeCientifico = nomeCientifico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cultura)) {
            return false;
        }
        // Two separate instances are equal only when both carry the same non-null key. An unsaved
        // instance with a null key is equal to nothing but itself.
        return identificador != null && identificador.equals(((Cultura) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null name gives an empty string rather than the text "null", so a list showing
        // cultures displays a blank entry for an unnamed one.
        return nome == null ? "" : nome;
    }
}
