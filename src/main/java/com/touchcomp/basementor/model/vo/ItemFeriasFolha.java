/*
 * Maps a row of item_ferias_folha that points to one ItemMovimentoFerias through the
 * id_item_ferias column. Equality, hashing and the text form all read only identificador, which
 * stays null until the provider assigns it on persist or the setter sets it.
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
@Table(name = "item_ferias_folha")
public class ItemFeriasFolha implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_ferias_folha")
    private Long identificador;

    /**
     * Lazy many-to-one: the getter may return an uninitialized proxy that loads from the database
     * on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_ferias")
    private ItemMovimentoFerias itemFerias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemMovimentoFerias getItemFerias() {
        return itemFerias;
    }

    public void setItemFerias(ItemMovimentoFerias itemFerias) {
        this.itemFerias = itemFerias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemFeriasFolha)) {
            return false;
        }
        // A null id never equals anything but the same instance, so two unsaved items are always
        // distinct.
        return identificador != null && identificador.equals(((ItemFeriasFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once the id is first
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
