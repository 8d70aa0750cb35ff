/*
 * Maps finalidade_em_n_fe, whose only persisted column is the generated id. It also carries a
 * per-instance list that never reaches the database. Equality and printing rest on the id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "finalidade_em_n_fe")
public class FinalidadeEmNFe implements Serializable {

    /**
     * Transient, so the list is neither stored nor loaded. Each new or freshly loaded instance
     * starts with its own empty list, and whatever a caller put in it is lost when the entity is
     * reloaded.
     */
    @Transient
    private List tiposEmissao = new ArrayList();

    @Id
    @GeneratedValue
    @Column(name = "id_finalidade_em_n_fe")
    private Long identificador;

    public List getTiposEmissao() {
        return tiposEmissao;
    }

    public void setTiposEmissao(List tiposEmissao) {
        this.tiposEmissao = tiposEmissao;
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
        if (!(obj instanceof FinalidadeEmNFe)) {
            return false;
        }
        // Without an id the object equals only itself; with one, it equals any instance holding
        // the same id.
        return identificador != null && identificador.equals(((FinalidadeEmNFe) obj).getIdentificador());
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
