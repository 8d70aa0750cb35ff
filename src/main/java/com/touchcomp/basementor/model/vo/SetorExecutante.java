/*
 * Maps each row of table setor_executante to an entity with a description and an optional lazily
 * loaded Fornecedor, keyed by a generated Long. The key alone decides equality and hashing, and
 * toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "setor_executante")
public class SetorExecutante implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * Loaded lazily through id_fornecedor. It is null when the sector has no supplier, and it may
     * be a proxy until first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    /**
     * Null until persisted. Before that, Objects.hashCode gives 0.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_setor_executante")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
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
        if (!(obj instanceof SetorExecutante)) {
            return false;
        }
        // Equal descriptions or suppliers do not make two sectors equal. Only matching non-null
        // keys do.
        return identificador != null && identificador.equals(((SetorExecutante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description prints as an empty string.
        return descricao == null ? "" : descricao;
    }
}
