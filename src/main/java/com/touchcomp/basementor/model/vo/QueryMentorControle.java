/*
 * Stores one query text belonging to a ScriptsVersoesMentorCont, together with an indice position
 * and an executado flag. The query is kept in a large-object column, and equality and hashing
 * follow the generated key alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "query_mentor_controle")
public class QueryMentorControle implements Serializable {

    // typed in a text pane without a limit
    @Lob
    @Column(name = "query")
    private String query;

    /**
     * Many rows may reference one ScriptsVersoesMentorCont through id_script_versoes, and it is
     * loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_script_versoes")
    private ScriptsVersoesMentorCont scriptVersoes;

    /**
     * A nullable Integer; this entity applies no ordering or uniqueness to it.
     */
    @Column(name = "indice")
    private Integer indice;

    @Column(name = "executado")
    private Short executado;

    @Id
    @GeneratedValue
    @Column(name = "id_query_mentor_controle")
    private Long identificador;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public ScriptsVersoesMentorCont getScriptVersoes() {
        return scriptVersoes;
    }

    public void setScriptVersoes(ScriptsVersoesMentorCont scriptVersoes) {
        this.scriptVersoes = scriptVersoes;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public Short getExecutado() {
        return executado;
    }

    public void setExecutado(Short executado) {
        this.executado = executado;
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
        if (!(obj instanceof QueryMentorControle)) {
            return false;
        }
        // An unsaved row, whose key is null, equals only itself; saved rows compare by key.
        return identificador != null && identificador.equals(((QueryMentorControle) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before persisting and the key's hash after, e.g. 3 for key 3.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
