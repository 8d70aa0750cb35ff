/*
 * Maps natureza_frete as a one-character codigo with a descricao of up to 250 characters, keyed by
 * a generated id and compared by that id.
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
@Table(name = "natureza_frete")
public class NaturezaFrete implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_natureza_frete")
    private Long identificador;

    /**
     * length = 1 limits the column to a single character when the schema is built from this
     * mapping.
     */
    @Column(name = "codigo", length = 1)
    private String codigo;

    @Column(name = "descricao", length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NaturezaFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((NaturezaFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Joins code and description, so codigo 1 with descricao Venda gives 1 - Venda. A null
        // codigo gives an empty string, but a null descricao is appended as the text null.
        return codigo == null ? "" : codigo + " - " + descricao;
    }
}
