/*
 * Maps table esoc_motivo_afastamento to a JPA entity that pairs a code with a description under a
 * generated identifier. The identifier decides equality, and the code and description build the
 * display text.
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
@Table(name = "esoc_motivo_afastamento")
public class EsocMotivoAfastamento implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    /**
     * length = 400 raises the column size used for schema generation from the JPA default of 255.
     */
    @Column(name = "descricao", length = 400)
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_motivo_afastamento")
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
        if (!(obj instanceof EsocMotivoAfastamento)) {
            return false;
        }
        // Code and description are ignored; only a non-null identifier equal to the other's
        // counts.
        return identificador != null && identificador.equals(((EsocMotivoAfastamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The code is checked first: with no code the result is "" whatever the description; code
        // "15" alone gives "15"; code "15" with description "X" gives "15 - X".
        return codigo == null ? "" : descricao == null ? codigo : codigo + " - " + descricao;
    }
}
