/*
 * Maps table item_integracao_ponto_folha; each row links lazily to one ItemMovimentoFolha through
 * column id_item_folha and carries a generated identificador. Only accessors and id-based equals,
 * hashCode and toString are defined.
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
@Table(name = "item_integracao_ponto_folha")
public class ItemIntegracaoPontoFolha implements Serializable {

    /**
     * No cascade is declared, so the ItemMovimentoFolha must already be persistent when this row
     * is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_folha")
    private ItemMovimentoFolha itemFolha;

    @Id
    @GeneratedValue
    @Column(name = "id_item_integracao_ponto_folha")
    private Long identificador;

    public ItemMovimentoFolha getItemFolha() {
        return itemFolha;
    }

    public void setItemFolha(ItemMovimentoFolha itemFolha) {
        this.itemFolha = itemFolha;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Unsaved instances, whose id is null, are equal only to themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemIntegracaoPontoFolha)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemIntegracaoPontoFolha) obj).getIdentificador());
    }

    /**
     * All unsaved instances share the hash 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns "null" until saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
