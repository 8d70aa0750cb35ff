/*
 * Maps table agrupamento_centro_custo as a generated key plus a many-to-many list of
 * ItemAgrupamentoCentroCusto kept in a separate link table; equality, hash and text form follow
 * identificador only.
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
@Table(name = "agrupamento_centro_custo")
public class AgrupamentoCentroCusto implements Serializable {

    /**
     * This side owns the link table agrupamento_cen_itens. Adding or removing items here writes or
     * deletes rows pairing id_agrupamento_centro_custo with id_item_agrupamento_centro_c_r, and
     * the item rows themselves are left untouched. No cascade is set, so each item must already be
     * persisted.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "agrupamento_cen_itens", joinColumns = @JoinColumn(name = "id_agrupamento_centro_custo"), inverseJoinColumns = @JoinColumn(name = "id_item_agrupamento_centro_c_r"))
    private List<ItemAgrupamentoCentroCusto> itens;

    @Id
    @GeneratedValue
    @Column(name = "id_agrupamento_centro_custo")
    private Long identificador;

    public List<ItemAgrupamentoCentroCusto> getItens() {
        return itens;
    }

    public void setItens(List<ItemAgrupamentoCentroCusto> itens) {
        this.itens = itens;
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
        if (!(obj instanceof AgrupamentoCentroCusto)) {
            return false;
        }
        // Unsaved instances match only themselves, since a null identificador never matches.
        return identificador != null && identificador.equals(((AgrupamentoCentroCusto) obj).getIdentificador());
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
