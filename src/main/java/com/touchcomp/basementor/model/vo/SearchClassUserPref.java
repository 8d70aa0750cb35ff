/*
 * Maps each row of search_class_user_pref to a JPA entity that links a Usuario to a SearchClass,
 * together with a tempo_pesquisa number and an owned list of SearchClassUserPrefCol rows. Each
 * child row holds the foreign key back to this entity. Persist, merge and remove cascade from this
 * entity to those children. A second raw list lives only in memory and is never stored.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "search_class_user_pref")
public class SearchClassUserPref implements Serializable {

    @Column(name = "tempo_pesquisa")
    private Long tempoPesquisa;

    /**
     * Because the list is transient and untyped, it is never written to or read from the database.
     * Its contents are empty again whenever the entity is loaded fresh.
     */
    @Transient
    private List fields = new ArrayList();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_search_class")
    private SearchClass searchClass;

    /**
     * mappedBy makes the child's searchClassUserPref field the owner of the link. A column added
     * to this list must also have that field set to this instance, or its foreign key is not
     * written. With orphanRemoval, a column removed from this list has its row deleted.
     */
    @OneToMany(mappedBy = "searchClassUserPref", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SearchClassUserPrefCol> fieldsPref = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_search_class_user_pref")
    private Long identificador;

    public Long getTempoPesquisa() {
        return tempoPesquisa;
    }

    public void setTempoPesquisa(Long tempoPesquisa) {
        this.tempoPesquisa = tempoPesquisa;
    }

    public List getFields() {
        return fields;
    }

    public void setFields(List fields) {
        this.fields = fields;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public SearchClass getSearchClass() {
        return searchClass;
    }

    public void setSearchClass(SearchClass searchClass) {
        this.searchClass = searchClass;
    }

    public List<SearchClassUserPrefCol> getFieldsPref() {
        return fieldsPref;
    }

    public void setFieldsPref(List<SearchClassUserPrefCol> fieldsPref) {
        this.fieldsPref = fieldsPref;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only to itself or to another instance with the same non-null key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchClassUserPref)) {
            return false;
        }
        return identificador != null && identificador.equals(((SearchClassUserPref) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints "null" until the key is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
