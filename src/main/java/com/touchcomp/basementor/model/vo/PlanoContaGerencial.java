/*
 * Stores a row of plano_conta_gerencial with a code, a description and a Short ativo value, keyed
 * by a generated identificador. Unlike the link entities near it, its text form is the description
 * rather than the id, while equality and hashing still rest on the id.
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
@Table(name = "plano_conta_gerencial")
public class PlanoContaGerencial implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_plano_conta_gerencial")
    private Long identificador;

    /**
     * New instances start with ativo set to 1. A row loaded from the database gets the stored
     * column value instead, set by the provider.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Compares only non-null identificadores; codigo and descricao play no part, so two unsaved
     * records with the same code are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoContaGerencial)) {
            return false;
        }
        return identificador != null && identificador.equals(((PlanoContaGerencial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, or an empty string when it is null, so a display built from this
     * never shows the word null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
