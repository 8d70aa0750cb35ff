/*
 * Reads rows of the modelo_email table, the same table ModeloEmail maps, exposing only key,
 * description, title and body plus a computed flag. @Immutable makes Hibernate skip dirty checking
 * for it, so changes made to a loaded instance are not written back.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Formula;
import org.hibernate.annotations.Immutable;

/**
 * A model for sending messages: the e-mail models registered on the e-mail model screen, read
 * here with their title and text; each is active.
 */
@Entity
@Immutable
@Table(name = "modelo_email")
public class ModeloEnvioMensagens implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_email")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @Formula("1")
    private Short ativo;

    /**
     * Title and body have getters only; they are filled from the row through field access.
     */
    @Column(name = "titulo_email")
    private String tituloEmail;

    @Column(name = "modelo")
    private String modelo;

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

    public String getTituloEmail() {
        return tituloEmail;
    }

    public String getModelo() {
        return modelo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloEnvioMensagens)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloEnvioMensagens) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a non-null String returns it unchanged, so this yields the description
        // or an empty string.
        return descricao == null ? "" : String.valueOf(descricao);
    }
}
