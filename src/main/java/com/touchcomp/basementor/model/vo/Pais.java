/*
 * Maps one row of pais, holding a description and codIbge under a generated key. Equality and
 * hashing use only the key, while toString shows the description.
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
@Table(name = "pais")
public class Pais implements Serializable {

    /**
     * This key is null until persist assigns it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_pais")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Stored as free text. No length or format is checked here.
     */
    @Column(name = "cod_ibge")
    private String codIbge;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodIbge() {
        return codIbge;
    }

    public void setCodIbge(String codIbge) {
        this.codIbge = codIbge;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pais)) {
            return false;
        }
        // Two distinct Pais objects with null keys are never equal, even when their description
        // and code match.
        return identificador != null && identificador.equals(((Pais) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string instead of null when no description is set, unlike the key-based
        // toString of the other entities here.
        return descricao == null ? "" : descricao;
    }
}
