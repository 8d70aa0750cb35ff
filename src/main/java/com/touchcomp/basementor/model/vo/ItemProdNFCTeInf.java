/*
 * Maps one row of table item_prod_nfc_te_inf, holding a total quantity and a total value for a
 * parent ItemProdNFCTe. Many rows may point at the same parent through id_item_prod_nf_cte, and
 * nothing here sums or checks the totals.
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
@Table(name = "item_prod_nfc_te_inf")
public class ItemProdNFCTeInf implements Serializable {

    /**
     * Owning side of the link: setting this field is what writes id_item_prod_nf_cte, and the
     * parent loads lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_prod_nf_cte")
    private ItemProdNFCTe itemProdNFCte;

    /**
     * Boxed Double, so an unset total stays null rather than 0 and callers doing arithmetic must
     * check for null.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    @Column(name = "valor_total")
    private Double valorTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_item_prod_nfc_te_inf")
    private Long identificador;

    public ItemProdNFCTe getItemProdNFCte() {
        return itemProdNFCte;
    }

    public void setItemProdNFCte(ItemProdNFCTe itemProdNFCte) {
        this.itemProdNFCte = itemProdNFCte;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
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
        if (!(obj instanceof ItemProdNFCTeInf)) {
            return false;
        }
        // Casts only after the instanceof test, so a foreign type returns false instead of
        // throwing; the other item's id is read through its getter, which a lazy proxy also
        // answers.
        return identificador != null && identificador.equals(((ItemProdNFCTeInf) obj).getIdentificador());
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
