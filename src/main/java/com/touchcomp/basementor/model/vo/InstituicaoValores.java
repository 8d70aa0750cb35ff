/*
 * Maps table instituicao_valores as a JPA entity holding a bank name, a text bank number, a Short
 * liberar_cnab column and a generated key. equals and hashCode use the key, while toString shows
 * the bank name.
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
@Table(name = "instituicao_valores")
public class InstituicaoValores implements Serializable {

    /**
     * Short column whose values this class leaves uninterpreted.
     */
    @Column(name = "liberar_cnab")
    private Short liberarCnab;

    /**
     * Unlike the Integer field in InstituicaoValor, this number is text, so its value is stored
     * exactly as set, leading zeros included.
     */
    @Column(name = "nr_banco")
    private String nrBanco;

    @Id
    @GeneratedValue
    @Column(name = "id_instituicao_valores")
    private Long identificador;

    @Column(name = "nome_banco")
    private String nomeBanco;

    public Short getLiberarCnab() {
        return liberarCnab;
    }

    public void setLiberarCnab(Short liberarCnab) {
        this.liberarCnab = liberarCnab;
    }

    public String getNrBanco() {
        return nrBanco;
    }

    public void setNrBanco(String nrBanco) {
        this.nrBanco = nrBanco;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNomeBanco() {
        return nomeBanco;
    }

    public void setNomeBanco(String nomeBanco) {
        this.nomeBanco = nomeBanco;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstituicaoValores)) {
            return false;
        }
        return identificador != null && identificador.equals(((InstituicaoValores) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string when nomeBanco is null, otherwise the name itself.
        return nomeBanco == null ? "" : nomeBanco;
    }
}
