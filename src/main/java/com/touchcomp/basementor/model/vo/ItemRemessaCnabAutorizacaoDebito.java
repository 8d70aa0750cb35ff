/*
 * Persists one line of a debit-authorization remittance. It ties an ItemBorderoCobranca and a
 * ContaBancariaPessoa to a Double amount and to its parent RemessaCnabAutorizacaoDebito. All three
 * relations are lazy many-to-one links, so their rows are read when first accessed through the
 * getters. Equality and hashing rest only on the generated identificador.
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
@Table(name = "item_remessa_cnab_autorizacao_d")
public class ItemRemessaCnabAutorizacaoDebito implements Serializable {

    /**
     * Fetched lazily, so the linked row is read when it is first accessed, not when this item is
     * loaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_bordero")
    private ItemBorderoCobranca itemBordero;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_bancaria")
    private ContaBancariaPessoa contaBancaria;

    @Column(name = "valor_debito")
    private Double valorDebito;

    /**
     * Owning side of the link to the parent remittance; setting this field is what writes
     * id_remessa_autorizacao_debito.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_remessa_autorizacao_debito")
    private RemessaCnabAutorizacaoDebito remessaAutorizacaoDebito;

    @Id
    @GeneratedValue
    @Column(name = "id_item_remessa_cnab_autorizaca")
    private Long identificador;

    public ItemBorderoCobranca getItemBordero() {
        return itemBordero;
    }

    public void setItemBordero(ItemBorderoCobranca itemBordero) {
        this.itemBordero = itemBordero;
    }

    public ContaBancariaPessoa getContaBancaria() {
        return contaBancaria;
    }

    public void setContaBancaria(ContaBancariaPessoa contaBancaria) {
        this.contaBancaria = contaBancaria;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public RemessaCnabAutorizacaoDebito getRemessaAutorizacaoDebito() {
        return remessaAutorizacaoDebito;
    }

    public void setRemessaAutorizacaoDebito(RemessaCnabAutorizacaoDebito remessaAutorizacaoDebito) {
        this.remessaAutorizacaoDebito = remessaAutorizacaoDebito;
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
        if (!(obj instanceof ItemRemessaCnabAutorizacaoDebito)) {
            return false;
        }
        // Two unsaved items never compare equal, because a null key short-circuits to false. The
        // other key is read through its getter, so a subclass instance that answers only through
        // methods still compares by id.
        return identificador != null && identificador.equals(((ItemRemessaCnabAutorizacaoDebito) obj).getIdentificador());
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
