/*
 * Persists a row in table tipo_parentesco that links lazily to one DependenciaTipoParentesco.
 * Equality, hashing and toString all use only the generated key.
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
@Table(name = "tipo_parentesco")
public class TipoParentesco implements Serializable {

    /**
     * Many-to-one through column id_dependencia_tipo_parentesco, fetched lazily, so the related
     * row may load only when first accessed. With no cascade, the referenced entity must already
     * be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_dependencia_tipo_parentesco")
    private DependenciaTipoParentesco dependenciaTipoParentesco;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_parentesco")
    private Long identificador;

    public DependenciaTipoParentesco getDependenciaTipoParentesco() {
        return dependenciaTipoParentesco;
    }

    public void setDependenciaTipoParentesco(DependenciaTipoParentesco dependenciaTipoParentesco) {
        this.dependenciaTipoParentesco = dependenciaTipoParentesco;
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
        if (!(obj instanceof TipoParentesco)) {
            return false;
        }
        // The linked DependenciaTipoParentesco takes no part, so the comparison never triggers its
        // lazy load.
        return identificador != null && identificador.equals(((TipoParentesco) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, giving null for an unsaved instance.
        return String.valueOf(identificador);
    }
}
