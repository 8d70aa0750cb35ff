/*
 * Maps check_node_bi rows to an entity holding an attribute name, its full path and a description,
 * identified by a generated key. Equality and hashing read the identifier only, and toString gives
 * the description or an empty string.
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
@Table(name = "check_node_bi")
public class CheckNodeBI implements Serializable {

    /**
     * Stored as plain text; nothing here checks that fullPathAtributo contains or ends with
     * atributo, so the two columns can disagree.
     */
    @Column(name = "full_path_atributo")
    private String fullPathAtributo;

    @Column(name = "atributo")
    private String atributo;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_check_node_bi")
    private Long identificador;

    public String getFullPathAtributo() {
        return fullPathAtributo;
    }

    public void setFullPathAtributo(String fullPathAtributo) {
        this.fullPathAtributo = fullPathAtributo;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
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
        if (!(obj instanceof CheckNodeBI)) {
            return false;
        }
        // Two nodes with the same attribute path but different identifiers are unequal, and an
        // unsaved node equals only itself.
        return identificador != null && identificador.equals(((CheckNodeBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
