/*
 * Maps tipo_recisao_contratual rows to an entity with a description, a generated key and a codigo
 * column. Equality and hashing use only the key, and toString shows the description.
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
@Table(name = "tipo_recisao_contratual")
public class TipoRecisaoContratual implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_recisao_contratual")
    private Long identificador;

    /**
     * Stored in the codigo column and persisted with the row like the other mapped fields.
     */
    @Column(name = "codigo")
    private String codigo;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoRecisaoContratual)) {
            return false;
        }
        // Rows with equal descriptions but different keys are not equal, because only the key is
        // compared.
        return identificador != null && identificador.equals(((TipoRecisaoContratual) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, or an empty string when it is null.
        return descricao == null ? "" : descricao;
    }
}
