/*
 * Maps each row of search_fields_nodo to a JPA entity. It ties a field path, a field class, a
 * default value, a default criteria string and an active flag to one Nodo through the id_nodo
 * foreign key. The key is generated on insert, and equality, hashing and the text form all derive
 * from that key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "search_fields_nodo")
public class SearchClassFieldNodo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_search_field_nodo")
    private Long identificador;

    @Column(name = "path_field")
    private String pathField;

    @Column(name = "field_class")
    private String fieldClass;

    @Column(name = "default_value")
    private String defaultValue;

    @Column(name = "default_criteria")
    private String defaultCriteria;

    @Column(name = "ativo")
    private Short ativo;

    /**
     * LAZY is a hint to the provider, so the Nodo may not be loaded until it is first read.
     * Reading it after the persistence context has closed can fail if it was not loaded yet.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getPathField() {
        return pathField;
    }

    public void setPathField(String pathField) {
        this.pathField = pathField;
    }

    public String getFieldClass() {
        return fieldClass;
    }

    public void setFieldClass(String fieldClass) {
        this.fieldClass = fieldClass;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultCriteria() {
        return defaultCriteria;
    }

    public void setDefaultCriteria(String defaultCriteria) {
        this.defaultCriteria = defaultCriteria;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    /**
     * Uses the same key-only rule as the sibling entities, so two unsaved rows never match each
     * other. Only the same object, or two objects with the same non-null key, are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchClassFieldNodo)) {
            return false;
        }
        return identificador != null && identificador.equals(((SearchClassFieldNodo) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null and a different value after the key is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints "null" for an unsaved instance and otherwise the key's digits, so a key of 42 prints
     * "42".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
