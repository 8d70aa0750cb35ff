/*
 * Maps table instituicao_valor as a JPA entity with a bank name, a numeric bank number and a
 * generated key used for equality, hashing and the text form.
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
@Table(name = "instituicao_valor")
public class InstituicaoValor implements Serializable {

    @Column(name = "nome_banco")
    private String nomeBanco;

    /**
     * Held as Integer, so leading zeros in a bank number are not kept, and a null value stays
     * null.
     */
    @Column(name = "nr_banco")
    private Integer nrBanco;

    @Id
    @GeneratedValue
    @Column(name = "id_instituicao_valor")
    private Long identificador;

    public String getNomeBanco() {
        return nomeBanco;
    }

    public void setNomeBanco(String nomeBanco) {
        this.nomeBanco = nomeBanco;
    }

    public Integer getNrBanco() {
        return nrBanco;
    }

    public void setNrBanco(Integer nrBanco) {
        this.nrBanco = nrBanco;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Key-based, so nomeBanco and nrBanco take no part in equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstituicaoValor)) {
            return false;
        }
        return identificador != null && identificador.equals(((InstituicaoValor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key rather than nomeBanco, and the text "null" while the key is unset.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
