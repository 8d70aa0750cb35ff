/*
 * Maps a payment bordero in bordero_pagamento, made of a CarteiraCobranca and a many-to-many list
 * of ItemBorderoPagamento kept in the join table bordero_pagamen_item_bordero. The join has no
 * cascade. Saving the bordero writes only the join-table rows, so every item in the list must
 * already be persistent. Identity rests on the generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "bordero_pagamento")
public class BorderoPagamento implements Serializable {

    /**
     * Changing this list rewrites the join-table rows for this bordero. The items themselves are
     * neither saved nor deleted with it, and the same item may be linked from more than one
     * bordero.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "bordero_pagamen_item_bordero", joinColumns = @JoinColumn(name = "id_bordero_pagamento"), inverseJoinColumns = @JoinColumn(name = "id_item_bordero_pagamento_r"))
    private List<ItemBorderoPagamento> itemBordero;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @Id
    @GeneratedValue
    @Column(name = "id_bordero_pagamento")
    private Long identificador;

    public List<ItemBorderoPagamento> getItemBordero() {
        return itemBordero;
    }

    public void setItemBordero(List<ItemBorderoPagamento> itemBordero) {
        this.itemBordero = itemBordero;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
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
        if (!(obj instanceof BorderoPagamento)) {
            return false;
        }
        // Equal only on matching non-null ids. An unsaved bordero equals only itself, and the
        // other side is read through its getter so that proxies work.
        return identificador != null && identificador.equals(((BorderoPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while the id is null, in step with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
