/*
 * Maps a row of classificacao_atestado holding a code and a description under a generated id. The
 * id alone decides equals and hashCode, while toString shows the description for display.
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
@Table(name = "classificacao_atestado")
public class ClassificacaoAtestado implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_classificacao_atestado")
    private Long identificador;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassificacaoAtestado)) {
            return false;
        }
        // Two rows with the same code but different ids are not equal, and a null id matches
        // nothing but the same instance.
        return identificador != null && identificador.equals(((ClassificacaoAtestado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id, so it changes when a generated id is assigned to a newly saved
        // record.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description prints as an empty string.
        return descricao == null ? "" : descricao;
    }
}
