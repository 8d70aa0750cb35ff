/*
 * JPA entity for table topico_ajuda holding a URL string, a description, a lazily loaded Nodo and
 * the Short column modo_abrir, keyed by a generated id.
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
@Table(name = "topico_ajuda")
public class TopicoAjuda implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_topico_ajuda")
    private Long identificador;

    /**
     * Plain string column; the mapping declares no length or format constraint.
     */
    @Column(name = "url_topico_ajuda")
    private String urlTopicoAjuda;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    /**
     * Boxed Short, so an unset column maps to null rather than 0.
     */
    @Column(name = "modo_abrir")
    private Short modoAbrir;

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
        if (!(obj instanceof TopicoAjuda)) {
            return false;
        }
        return identificador != null && identificador.equals(((TopicoAjuda) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, which gives the text null for an unsaved instance because String.valueOf
     * renders a null Long as null.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
