/*
 * Maps talhao_propriedade rows that hold an ativo flag and a descricao; equality and hashing use
 * the generated key, while the text form uses descricao.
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
@Table(name = "talhao_propriedade")
public class TalhaoPropriedade implements Serializable {

    /**
     * Stored as a Short flag, and no set of accepted values is enforced here.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_talhao_propriedade")
    private Long identificador;

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TalhaoPropriedade)) {
            return false;
        }
        // Unsaved instances, whose key is null, equal only themselves, whatever their descricao.
        return identificador != null && identificador.equals(((TalhaoPropriedade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string rather than "null" when descricao is unset, so a new instance
        // without a description renders as blank text; the key never appears in this output.
        return descricao == null ? "" : descricao;
    }
}
