/*
 * Maps one row of local_aplicacao_rec_agro to an object keyed by a generated Long identifier, with
 * equality and hashing tied to that key and a text form taken from the description column.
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
@Table(name = "local_aplicacao_rec_agro")
public class LocalAplicacaoRecAgro implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_local_aplicacao_rec_agro")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two distinct instances match only when this identifier is non-null and equals the other's,
     * so unsaved copies never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalAplicacaoRecAgro)) {
            return false;
        }
        return identificador != null && identificador.equals(((LocalAplicacaoRecAgro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Yields the description, or an empty string when it is null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
