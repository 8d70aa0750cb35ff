/*
 * Maps a search_class row that pairs a description and a class-name text with SearchClassField
 * rows through a join table. Saving it writes only the links, not the fields themselves. Equality
 * and hash use the generated key, while toString shows the description instead.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "search_class")
public class SearchClass implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * Declared with length 250 for the column; the class itself does not check the length of a
     * value set here.
     */
    @Column(name = "classe", length = 250)
    private String classe;

    /**
     * With no cascade, the SearchClassField rows must already be persisted before this record is
     * saved; the list is loaded lazily on first access.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "search_class_search_fields", joinColumns = @JoinColumn(name = "id_search_class"), inverseJoinColumns = @JoinColumn(name = "id_search_class_field_r"))
    private List<SearchClassField> searchFields;

    @Id
    @GeneratedValue
    @Column(name = "id_search_class")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public List<SearchClassField> getSearchFields() {
        return searchFields;
    }

    public void setSearchFields(List<SearchClassField> searchFields) {
        this.searchFields = searchFields;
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
        if (!(obj instanceof SearchClass)) {
            return false;
        }
        return identificador != null && identificador.equals(((SearchClass) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, or an empty string when it is null, so display code never
        // receives null; the key is not shown.
        return descricao == null ? "" : descricao;
    }
}
