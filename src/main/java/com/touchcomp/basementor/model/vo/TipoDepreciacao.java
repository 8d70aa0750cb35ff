/*
 * Maps the tipo_depreciacao table as a JPA entity holding a Short, a description and an owned list
 * of PlanoContaBemDepreciacao rows linked through their id_tipo_depreciacao column. That list is
 * saved, updated and deleted together with this entity. Equality and hashing use only the
 * generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_depreciacao")
public class TipoDepreciacao implements Serializable {

    @Column(name = "depreciacao_normal")
    private Short depreciacaoNormal;

    @Column(name = "descricao")
    private String descricao;

    // The accounts of each type of asset under this depreciation type.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_depreciacao")
    private List<PlanoContaBemDepreciacao> planoContaBemDepr = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_depreciacao")
    private Long identificador;

    public Short getDepreciacaoNormal() {
        return depreciacaoNormal;
    }

    public void setDepreciacaoNormal(Short depreciacaoNormal) {
        this.depreciacaoNormal = depreciacaoNormal;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns the live mapped list under a raw type. Changes to it reach the database on flush,
     * and an element removed from it is deleted because orphan removal is on.
     */
    public List getPlanoContaBemDepr() {
        return planoContaBemDepr;
    }

    /**
     * The raw List parameter skips compile-time element checks, so callers must pass only
     * PlanoContaBemDepreciacao items.
     */
    public void setPlanoContaBemDepr(List planoContaBemDepr) {
        this.planoContaBemDepr = planoContaBemDepr;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Unsaved instances, whose identifier is null, equal only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoDepreciacao)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoDepreciacao) obj).getIdentificador());
    }

    /**
     * Gives 0 until an identifier is assigned, then changes to the key's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
