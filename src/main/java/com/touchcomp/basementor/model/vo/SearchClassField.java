/*
 * Maps each row of the search_class_field table to a JPA entity. The entity holds a field path, a
 * field class, type and visibility options, a character count, a percentage size, a description
 * and an active flag. The persistence provider generates the key when the row is inserted, and
 * equality and hashing use only that key. SearchClassUserPrefCol and SearchClassUserPrefField each
 * hold a lazy reference to one instance.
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
@Table(name = "search_class_field")
public class SearchClassField implements Serializable {

    @Column(name = "path_field")
    private String pathField;

    @Column(name = "numero_caracteres")
    private Integer numeroCaracteres;

    @Column(name = "field_class")
    private String fieldClass;

    @Column(name = "field_type_opt")
    private String fieldTypeOpt;

    @Column(name = "visible_opt")
    private String visibleOpt;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "perc_size")
    private Integer percSize;

    /**
     * Stays null until the provider assigns it on persist, and equals and hashCode below read
     * nothing else.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_search_class_field")
    private Long identificador;

    public String getPathField() {
        return pathField;
    }

    public void setPathField(String pathField) {
        this.pathField = pathField;
    }

    public Integer getNumeroCaracteres() {
        return numeroCaracteres;
    }

    public void setNumeroCaracteres(Integer numeroCaracteres) {
        this.numeroCaracteres = numeroCaracteres;
    }

    public String getFieldClass() {
        return fieldClass;
    }

    public void setFieldClass(String fieldClass) {
        this.fieldClass = fieldClass;
    }

    public String getFieldTypeOpt() {
        return fieldTypeOpt;
    }

    public void setFieldTypeOpt(String fieldTypeOpt) {
        this.fieldTypeOpt = fieldTypeOpt;
    }

    public String getVisibleOpt() {
        return visibleOpt;
    }

    public void setVisibleOpt(String visibleOpt) {
        this.visibleOpt = visibleOpt;
    }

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

    public Integer getPercSize() {
        return percSize;
    }

    public void setPercSize(Integer percSize) {
        this.percSize = percSize;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances match only if they are the same object or both carry the same non-null key, so
     * two unsaved instances are never equal to each other. The other side's key is read through
     * getIdentificador() so that a lazy-loading proxy, which is a subclass, passes the instanceof
     * test and still supplies its key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchClassField)) {
            return false;
        }
        return identificador != null && identificador.equals(((SearchClassField) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null key, so every unsaved instance hashes alike, and the
     * value changes once the key is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * A missing description shows as an empty string rather than the text "null".
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
