/*
 * Keeps a sigla with a generated identificador as a standalone JPA entity with no links to other
 * tables. Nothing here ties the sigla to UnidadeFederativa, and identity and printing use only the
 * identificador.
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
@Table(name = "uf_licenciamento")
public class UfLicenciamento implements Serializable {

    @Column(name = "sigla")
    private String sigla;

    @Id
    @GeneratedValue
    @Column(name = "id_uf_licenciamento")
    private Long identificador;

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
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
        if (!(obj instanceof UfLicenciamento)) {
            return false;
        }
        return identificador != null && identificador.equals(((UfLicenciamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null and that Long's hash once it is set. An instance
        // added to a HashSet before being saved has to be re-added after the id arrives.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
