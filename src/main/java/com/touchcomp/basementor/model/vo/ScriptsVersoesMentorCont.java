/*
 * Persists a record in scripts_versoes_mentor_cont that links a Usuario and a VersaoMentorControle
 * to an ordered list of QueryMentorControle rows it owns. Saving or deleting the record cascades
 * to its query rows. An identifier of 0 is treated like null in equals, while hash and toString
 * still use the raw value.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.OrderBy;
import javax.persistence.Table;

@Entity
@Table(name = "scripts_versoes_mentor_cont")
public class ScriptsVersoesMentorCont implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_scripts_versoes_mentor_cont")
    private Long identificador;

    /**
     * Raw list whose elements are fixed by targetEntity to QueryMentorControle; loaded rows come
     * sorted by their indice property, but new elements keep the order they were added in until
     * reloaded. The child's scriptVersoes field owns the link, and removing an element deletes its
     * row.
     */
    @OneToMany(mappedBy = "scriptVersoes", targetEntity = QueryMentorControle.class, cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @OrderBy("indice")
    private List querys;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_mentor_controle")
    private VersaoMentorControle versaoMentorControle;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List getQuerys() {
        return querys;
    }

    public void setQuerys(List querys) {
        this.querys = querys;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public VersaoMentorControle getVersaoMentorControle() {
        return versaoMentorControle;
    }

    public void setVersaoMentorControle(VersaoMentorControle versaoMentorControle) {
        this.versaoMentorControle = versaoMentorControle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScriptsVersoesMentorCont)) {
            return false;
        }
        // the scripts panel reads an empty identifier as 0: such a script is a new one
        return identificador != null && identificador != 0 && identificador.equals(((ScriptsVersoesMentorCont) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Both null and 0 hash to 0, so an instance with id 0 shares a bucket with unsaved ones
        // yet equals none of them but itself.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
