/*
 * Maps tipo_frete as a JPA entity with a Short frete_por_conta, two Double columns, a description
 * of up to 100 characters and a generated key. Equality and hashing use only the key. toString
 * prefers the description and falls back to the key.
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
@Table(name = "tipo_frete")
public class TipoFrete implements Serializable {

    @Column(name = "frete_por_conta")
    private Short fretePorConta;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_frete")
    private Long identificador;

    /**
     * Boxed Double columns may be null, so unbox them only after a check.
     */
    @Column(name = "perc_seguro")
    private Double percSeguro;

    @Column(name = "perc_frete")
    private Double percFrete;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercSeguro() {
        return percSeguro;
    }

    public void setPercSeguro(Double percSeguro) {
        this.percSeguro = percSeguro;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    /**
     * Two instances match only when they have the same non-null identifier.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * A description "X" prints as "X". With no description, identifier 3 prints "3", and an
     * unsaved instance prints "null".
     */
    @Override
    public String toString() {
        return descricao == null ? String.valueOf(identificador) : descricao;
    }

    public Short getFretePorConta() {
        return fretePorConta;
    }

    public void setFretePorConta(Short fretePorConta) {
        this.fretePorConta = fretePorConta;
    }

    /**
     * The length of 100 sets the column size for schema generation. JPA does not itself cut longer
     * strings at this point.
     */
    @Column(name = "descricao", length = 100)
    private String descricao;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
