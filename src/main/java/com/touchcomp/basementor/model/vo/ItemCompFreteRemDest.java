/*
 * Persists an item that ties a ComponenteFrete to a RemetenteDestinatarioFrete and owns a list of
 * ValorTpConjTranspCompFrete values. The two links are lazy many-to-one keys on this row. The
 * values' table holds the foreign key, written from each value's itemCompFreteRemDest field.
 * Cascade and orphan removal make this entity govern the values' lifecycle.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "item_comp_frete_rem_dest")
public class ItemCompFreteRemDest implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_componente_frete")
    private ComponenteFrete componenteFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rem_dest_frete")
    private RemetenteDestinatarioFrete remDestFrete;

    /**
     * Starts as an empty ArrayList, so a new item can be added to without a null check. Saving
     * this item saves new values, and removing a value from the list deletes its row on flush.
     * Each value must reference this item in itemCompFreteRemDest, or its foreign key stays empty.
     */
    @OneToMany(mappedBy = "itemCompFreteRemDest", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValorTpConjTranspCompFrete> valorItemCompFreteRemDest = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_item_comp_frete_rem_dest")
    private Long identificador;

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public RemetenteDestinatarioFrete getRemDestFrete() {
        return remDestFrete;
    }

    public void setRemDestFrete(RemetenteDestinatarioFrete remDestFrete) {
        this.remDestFrete = remDestFrete;
    }

    public List<ValorTpConjTranspCompFrete> getValorItemCompFreteRemDest() {
        return valorItemCompFreteRemDest;
    }

    /**
     * Replaces the list reference outright; passing null makes the getter return null.
     */
    public void setValorItemCompFreteRemDest(List<ValorTpConjTranspCompFrete> valorItemCompFreteRemDest) {
        this.valorItemCompFreteRemDest = valorItemCompFreteRemDest;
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
        if (!(obj instanceof ItemCompFreteRemDest)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemCompFreteRemDest) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints just the key, never the value list.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
