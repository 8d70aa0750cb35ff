/*
 * JPA entity for table situacao_titulo with a description and a generated key; the key drives
 * equality and hashing, and the description is the display text.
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
@Table(name = "situacao_titulo")
public class SituacaoTitulo implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_situacao_titulo")
    private Long identificador;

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
        if (!(obj instanceof SituacaoTitulo)) {
            return false;
        }
        // Descriptions are ignored here: only matching non-null ids count, so an unsaved instance
        // equals just itself.
        return identificador != null && identificador.equals(((SituacaoTitulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string rather than "null" when the description is unset.
        return descricao == null ? "" : descricao;
    }
}
