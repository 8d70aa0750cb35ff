/*
 * Maps the fabricante table as a JPA entity with a generated id and a name, and bases equality and
 * hashing on the id alone.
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
@Table(name = "fabricante")
public class Fabricante implements Serializable {

    /**
     * Assigned on persist; until then equals treats this instance as distinct from every other
     * one.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_fabricante")
    private Long identificador;

    @Column(name = "nome")
    private String nome;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Fabricante)) {
            return false;
        }
        return identificador != null && identificador.equals(((Fabricante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Every unsaved instance hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the name, or an empty string when it is null, so display code never gets the text
        // "null".
        return nome == null ? "" : nome;
    }
}
