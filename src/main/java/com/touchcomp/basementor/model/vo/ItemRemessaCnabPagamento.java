/*
 * Persists one line of a payment remittance, joining an ItemBorderoPagamento to its parent
 * RemessaCnabPagamento through lazy many-to-one columns. Identity depends only on the generated
 * key.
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
@Table(name = "item_remessa_cnab_pagamento")
public class ItemRemessaCnabPagamento implements Serializable {

    /**
     * Stored in id_item_bordero and fetched lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_bordero")
    private ItemBorderoPagamento itemBordero;

    /**
     * Setting this reference writes id_remessa_pagamento and ties the item to its remittance.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_remessa_pagamento")
    private RemessaCnabPagamento remessaPagamento;

    /**
     * Assigned by the persistence provider on persist; null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_remessa_cnab_pagamento")
    private Long identificador;

    public ItemBorderoPagamento getItemBordero() {
        return itemBordero;
    }

    public void setItemBordero(ItemBorderoPagamento itemBordero) {
        this.itemBordero = itemBordero;
    }

    public RemessaCnabPagamento getRemessaPagamento() {
        return remessaPagamento;
    }

    public void setRemessaPagamento(RemessaCnabPagamento remessaPagamento) {
        this.remessaPagamento = remessaPagamento;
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
        if (!(obj instanceof ItemRemessaCnabPagamento)) {
            return false;
        }
        // A null key makes the result false for any other object, so two unsaved items are never
        // equal even when they have the same links.
        return identificador != null && identificador.equals(((ItemRemessaCnabPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
