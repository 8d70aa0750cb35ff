/*
 * Maps a row of local_trabalho_colaborador_cida that references one LocalTrabalhoColaborador,
 * keyed by a generated identifier, so several rows may hang off the same parent. The class holds
 * no other data, and equality, hashing and toString use only the identifier.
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

/**
 * The table name must match the schema exactly as written here, even though it is shorter than the
 * class name.
 */
@Entity
@Table(name = "local_trabalho_colaborador_cida")
public class LocalTrabalhoColaboradorCidade implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_local_trabalho_colaborador")
    private LocalTrabalhoColaborador localTrabalhoColaborador;

    /**
     * The column is named id_local_trabalho_colaborador_c in the schema, and the mapping depends
     * on that exact spelling.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_local_trabalho_colaborador_c")
    private Long identificador;

    public LocalTrabalhoColaborador getLocalTrabalhoColaborador() {
        return localTrabalhoColaborador;
    }

    public void setLocalTrabalhoColaborador(LocalTrabalhoColaborador localTrabalhoColaborador) {
        this.localTrabalhoColaborador = localTrabalhoColaborador;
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
        if (!(obj instanceof LocalTrabalhoColaboradorCidade)) {
            return false;
        }
        return identificador != null && identificador.equals(((LocalTrabalhoColaboradorCidade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
