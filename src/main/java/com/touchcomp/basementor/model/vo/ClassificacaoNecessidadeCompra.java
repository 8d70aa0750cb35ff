/*
 * Maps a row of classificacao_necessidade_compr with a generated id and an ativo flag stored as a
 * Short. Equality, hashing and toString rely on the id alone.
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
@Table(name = "classificacao_necessidade_compr")
public class ClassificacaoNecessidadeCompra implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_classificacao_necessidade_co")
    private Long identificador;

    /**
     * New instances start with ativo set to 1, but the setter accepts any Short, including null.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassificacaoNecessidadeCompra)) {
            return false;
        }
        // The ativo value plays no part in equality; only a matching non-null id makes two
        // instances equal.
        return identificador != null && identificador.equals(((ClassificacaoNecessidadeCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until an id is generated.
        return String.valueOf(identificador);
    }
}
