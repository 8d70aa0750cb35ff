/*
 * Maps a row of origem_prospeccao_pessoas holding a descricao and a Short ativo flag, with
 * equality keyed on the generated identificador.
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
@Table(name = "origem_prospeccao_pessoas")
public class OrigemProspeccaoPessoas implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_origem_prospeccao_pessoas")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * New instances start with 1, so a row saved without calling setAtivo stores 1 rather than
     * null.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Unsaved instances, whose key is null, are equal only to themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrigemProspeccaoPessoas)) {
            return false;
        }
        return identificador != null && identificador.equals(((OrigemProspeccaoPessoas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the descricao, or an empty string when it is null, so the result is never null. Unlike
     * equals, it ignores the key.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
