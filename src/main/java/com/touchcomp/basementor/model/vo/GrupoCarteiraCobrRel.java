/*
 * Maps grupo_carteira_cobr_rel, a group that holds a list of GrupoCarteiraCobrRelSub entries
 * through the join table grupo_carteira__carteiras_cobra. Each entry in turn points to one
 * CarteiraCobranca, and identity is the generated id.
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
@Table(name = "grupo_carteira_cobr_rel")
public class GrupoCarteiraCobrRel implements Serializable {

    /**
     * This side owns the join table, which gets one row per pair of this group's id and an entry's
     * id, written from this list. No cascade is set, so each entry must already be persistent
     * before the group is flushed. Deleting the group removes only its join rows.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "grupo_carteira__carteiras_cobra", joinColumns = @JoinColumn(name = "id_grupo_carteira_cobr_rel"), inverseJoinColumns = @JoinColumn(name = "id_grupo_carteira_cobr_rel_s_r"))
    private List<GrupoCarteiraCobrRelSub> carteirasCobranca;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_carteira_cobr_rel")
    private Long identificador;

    public List<GrupoCarteiraCobrRelSub> getCarteirasCobranca() {
        return carteirasCobranca;
    }

    public void setCarteirasCobranca(List<GrupoCarteiraCobrRelSub> carteirasCobranca) {
        this.carteirasCobranca = carteirasCobranca;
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
        if (!(obj instanceof GrupoCarteiraCobrRel)) {
            return false;
        }
        // Equal only for a matching non-null id; the list contents are not compared.
        return identificador != null && identificador.equals(((GrupoCarteiraCobrRel) obj).getIdentificador());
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
