/*
 * Maps each row of search_class_user_pref_col to a JPA entity that records a column size for one
 * SearchClassField within one SearchClassUserPref. This entity owns the foreign key to the parent
 * preference. The parent's fieldsPref list cascades to it and deletes it once it is removed from
 * that list.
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
@Table(name = "search_class_user_pref_col")
public class SearchClassUserPrefCol implements Serializable {

    /**
     * Lazy reference, so many column rows may point at the same SearchClassField.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_search_class_field")
    private SearchClassField searchClassField;

    /**
     * Owning side of SearchClassUserPref.fieldsPref, so this field alone sets the
     * id_search_class_user_pref column. It must point at the parent before the parent is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_search_class_user_pref")
    private SearchClassUserPref searchClassUserPref;

    @Column(name = "column_size")
    private Integer columnSize;

    @Id
    @GeneratedValue
    @Column(name = "id_search_class_user_pref_col")
    private Long identificador;

    public SearchClassField getSearchClassField() {
        return searchClassField;
    }

    public void setSearchClassField(SearchClassField searchClassField) {
        this.searchClassField = searchClassField;
    }

    public SearchClassUserPref getSearchClassUserPref() {
        return searchClassUserPref;
    }

    public void setSearchClassUserPref(SearchClassUserPref searchClassUserPref) {
        this.searchClassUserPref = searchClassUserPref;
    }

    public Integer getColumnSize() {
        return columnSize;
    }

    public void setColumnSize(Integer columnSize) {
        this.columnSize = columnSize;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equality uses only the key, so two new rows with null keys are never equal, and a list that
     * holds both keeps both.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchClassUserPrefCol)) {
            return false;
        }
        return identificador != null && identificador.equals(((SearchClassUserPrefCol) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints "null" before the key is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
