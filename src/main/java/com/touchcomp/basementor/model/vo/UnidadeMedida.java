/*
 * Maps a unit of measure that carries only a sigla and a generated identificador through JPA.
 * Equality and hashing follow the identificador, while toString shows the sigla.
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
@Table(name = "unidade_medida")
public class UnidadeMedida implements Serializable {

    @Column(name = "sigla")
    private String sigla;

    @Id
    @GeneratedValue
    @Column(name = "id_unidade_medida")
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
        if (!(obj instanceof UnidadeMedida)) {
            return false;
        }
        return identificador != null && identificador.equals(((UnidadeMedida) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the sigla, or an empty string when it is null. Two distinct units with the same
        // sigla therefore print identically yet stay unequal.
        return sigla == null ? "" : sigla;
    }
}
