/*
 * Maps a projeto row that points lazily at its StatusProjeto through id_status_projeto, keyed by a
 * generated Long.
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
@Table(name = "projeto")
public class Projeto implements Serializable {

    /**
     * Read through the getter before the session closes, or the lazy proxy cannot be loaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_status_projeto")
    private StatusProjeto statusProjeto;

    @Id
    @GeneratedValue
    @Column(name = "id_projeto")
    private Long identificador;

    public StatusProjeto getStatusProjeto() {
        return statusProjeto;
    }

    public void setStatusProjeto(StatusProjeto statusProjeto) {
        this.statusProjeto = statusProjeto;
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
        if (!(obj instanceof Projeto)) {
            return false;
        }
        // True only for the same object, or for another Projeto (a proxy subclass included) with
        // an equal non-null key.
        return identificador != null && identificador.equals(((Projeto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 before the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key alone, "null" while unsaved.
        return String.valueOf(identificador);
    }
}
