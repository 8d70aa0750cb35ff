/*
 * Persists one line of a collection remittance, linking an ItemBorderoCobranca and a BoletoTitulo
 * to the parent RemessaCnabCobranca through lazy many-to-one joins. Only the generated
 * identificador drives equals, hashCode and toString, so the related objects play no part in
 * identity.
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
@Table(name = "item_remessa_cnab_cobranca")
public class ItemRemessaCnabCobranca implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_bordero")
    private ItemBorderoCobranca itemBordero;

    /**
     * Fetched lazily, so its data is read when first accessed rather than together with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_boleto")
    private BoletoTitulo boleto;

    /**
     * Writing this reference sets id_remessa_cobranca, and it is the item's only link to its
     * remittance.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_remessa_cobranca")
    private RemessaCnabCobranca remessaCobranca;

    @Id
    @GeneratedValue
    @Column(name = "id_item_remessa_cnab_cobranca")
    private Long identificador;

    public ItemBorderoCobranca getItemBordero() {
        return itemBordero;
    }

    public void setItemBordero(ItemBorderoCobranca itemBordero) {
        this.itemBordero = itemBordero;
    }

    public BoletoTitulo getBoleto() {
        return boleto;
    }

    public void setBoleto(BoletoTitulo boleto) {
        this.boleto = boleto;
    }

    public RemessaCnabCobranca getRemessaCobranca() {
        return remessaCobranca;
    }

    public void setRemessaCobranca(RemessaCnabCobranca remessaCobranca) {
        this.remessaCobranca = remessaCobranca;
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
        if (!(obj instanceof ItemRemessaCnabCobranca)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemRemessaCnabCobranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and the key's hash afterwards. Put the item in hash-based
        // collections only once it has been saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
