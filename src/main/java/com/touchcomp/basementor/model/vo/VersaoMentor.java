/*
 * Maps table versao_mentor to an entity carrying a descricao, a codigo, an ativo flag and a
 * generated key. equals and hashCode use only the key, while toString shows the descricao, not the
 * codigo.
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
@Table(name = "versao_mentor")
public class VersaoMentor implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "codigo")
    private String codigo;

    /**
     * Held as a nullable Short; nothing in this class checks or restricts its value.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Id
    @GeneratedValue
    @Column(name = "id_versao_mentor")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Matches on identity or on an equal non-null key; two unsaved versions with the same codigo
     * are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoMentor)) {
            return false;
        }
        return identificador != null && identificador.equals(((VersaoMentor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Displays descricao, falling back to an empty string when it is null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
