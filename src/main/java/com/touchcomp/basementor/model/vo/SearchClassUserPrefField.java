/*
 * Maps each row of search_class_user_pref_field to a JPA entity. Each row holds two entered
 * values, an index and a restriction code for one SearchClassField within one SearchClassUserPref.
 * Unlike SearchClassUserPrefCol, these rows are mapped by no collection on SearchClassUserPref.
 * They are reached only through this entity, and no cascade from the parent saves or deletes them.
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
@Table(name = "search_class_user_pref_field")
public class SearchClassUserPrefField implements Serializable {

    /**
     * Lazy many-to-one, so several rows can share one SearchClassField.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_search_class_field")
    private SearchClassField searchClassField;

    /**
     * Both entered values are stored as plain strings, and this class neither parses nor checks
     * their format.
     */
    @Column(name = "valor_informado")
    private String valorInformado;

    @Column(name = "valor_informado1")
    private String valorInformado1;

    /**
     * Stored exactly as given, with no check here for range or uniqueness within a preference.
     */
    @Column(name = "indice")
    private Integer indice;

    /**
     * Foreign key to the parent preference. It is set only through this field, because the parent
     * declares no inverse collection for it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_search_class_user_pref")
    private SearchClassUserPref searchClassUserPref;

    /**
     * A Short code stored as given, with no interpretation of its values in this class.
     */
    @Column(name = "restricao")
    private Short restricao;

    @Id
    @GeneratedValue
    @Column(name = "id_search_class_user_pref_field")
    private Long identificador;

    public SearchClassField getSearchClassField() {
        return searchClassField;
    }

    public void setSearchClassField(SearchClassField searchClassField) {
        this.searchClassField = searchClassField;
    }

    public String getValorInformado() {
        return valorInformado;
    }

    public void setValorInformado(String valorInformado) {
        this.valorInformado = valorInformado;
    }

    public String getValorInformado1() {
        return valorInformado1;
    }

    public void setValorInformado1(String valorInformado1) {
        this.valorInformado1 = valorInformado1;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public SearchClassUserPref getSearchClassUserPref() {
        return searchClassUserPref;
    }

    public void setSearchClassUserPref(SearchClassUserPref searchClassUserPref) {
        this.searchClassUserPref = searchClassUserPref;
    }

    public Short getRestricao() {
        return restricao;
    }

    public void setRestricao(Short restricao) {
        this.restricao = restricao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Key-only equality, so an unsaved row matches only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchClassUserPrefField)) {
            return false;
        }
        return identificador != null && identificador.equals(((SearchClassUserPrefField) obj).getIdentificador());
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
