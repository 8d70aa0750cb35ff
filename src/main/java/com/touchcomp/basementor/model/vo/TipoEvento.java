/*
 * Maps tipo_evento as a JPA entity with a text code, a description, an Integer column tipos_fixos
 * and a generated key. Equality and hashing use only the key, while toString shows the
 * description.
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
@Table(name = "tipo_evento")
public class TipoEvento implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_evento")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * A boxed Integer, so it may be null on rows where the column is empty. Unbox it only after a
     * null check.
     */
    @Column(name = "tipos_fixos")
    private Integer tiposFixos;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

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

    public Integer getTiposFixos() {
        return tiposFixos;
    }

    public void setTiposFixos(Integer tiposFixos) {
        this.tiposFixos = tiposFixos;
    }

    /**
     * Equal for the same reference, or for a TipoEvento (including subclasses) with the same
     * non-null identifier. Unsaved instances never equal each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoEvento)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoEvento) obj).getIdentificador());
    }

    /**
     * The hash is 0 until the key is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * A null description gives an empty string.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
