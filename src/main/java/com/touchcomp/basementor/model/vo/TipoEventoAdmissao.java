/*
 * Maps tipo_evento_admissao as a JPA entity with a Short tipo_ocorrencia, a description and a
 * generated key. The key alone defines equality and hashing, and toString shows the description.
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
@Table(name = "tipo_evento_admissao")
public class TipoEventoAdmissao implements Serializable {

    @Column(name = "tipo_ocorrencia")
    private Short tipoOcorrencia;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_evento_admissao")
    private Long identificador;

    public Short getTipoOcorrencia() {
        return tipoOcorrencia;
    }

    public void setTipoOcorrencia(Short tipoOcorrencia) {
        this.tipoOcorrencia = tipoOcorrencia;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns false for null or any argument that is not a TipoEventoAdmissao. Otherwise it
     * compares identifiers, and it fails whenever this side's identifier is null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoEventoAdmissao)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoEventoAdmissao) obj).getIdentificador());
    }

    /**
     * Tracks equals: the same identifier gives the same hash, and a null identifier hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * A null description prints as an empty string, so display code never sees "null".
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
