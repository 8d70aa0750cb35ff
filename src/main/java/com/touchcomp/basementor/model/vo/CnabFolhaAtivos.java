/*
 * Maps cnab_folha_ativos, whose rows store a single String in nr_banco beside the generated key;
 * equality, hash and text form use only the key.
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
@Table(name = "cnab_folha_ativos")
public class CnabFolhaAtivos implements Serializable {

    /**
     * The value is stored as text rather than as a number, so it is kept exactly as set, including
     * any leading zeros.
     */
    @Column(name = "nr_banco")
    private String nrBanco;

    @Id
    @GeneratedValue
    @Column(name = "id_cnab_folha_ativos")
    private Long identificador;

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

    /**
     * instanceof also admits subclasses, and a null argument fails it, so equals(null) returns
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CnabFolhaAtivos)) {
            return false;
        }
        return identificador != null && identificador.equals(((CnabFolhaAtivos) obj).getIdentificador());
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
