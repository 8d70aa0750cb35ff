/*
 * Maps a row of opcoes_contabeis_emp to an entity with a generated key and a lazily loaded
 * CentroResultadoContFin. Equality, hashing and the text form all use only the key, so a copy
 * loaded in another session equals the managed one.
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
@Table(name = "opcoes_contabeis_emp")
public class OpcoesContabeisEmp implements Serializable {

    /**
     * Loaded on first access rather than with the row, so reading it after the persistence context
     * has closed may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_resultado_cont_fin")
    private CentroResultadoContFin centroResultadoContFin;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_contabeis_emp")
    private Long identificador;

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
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
        if (!(obj instanceof OpcoesContabeisEmp)) {
            return false;
        }
        // An unsaved instance, whose key is null, equals only itself by reference, so two unsaved
        // instances never match.
        return identificador != null && identificador.equals(((OpcoesContabeisEmp) obj).getIdentificador());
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
