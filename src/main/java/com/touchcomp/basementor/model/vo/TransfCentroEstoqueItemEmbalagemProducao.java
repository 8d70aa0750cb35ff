/*
 * JPA entity for table transf_centro_estoque_item_emba that links a TransferenciaCentroEstoque to
 * an ItemEmbalagemProducao. It is the child side of the parent's itemEmbalagemProducao collection,
 * which cascades all operations and removes orphans, so this row's lifetime follows that parent.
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
@Table(name = "transf_centro_estoque_item_emba")
public class TransfCentroEstoqueItemEmbalagemProducao implements Serializable {

    /**
     * This is the mapped-by target of the parent's list. The value written to
     * id_transferencia_centro_estoque comes from this reference, not from membership in the list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transferencia_centro_estoque")
    private TransferenciaCentroEstoque transferenciaCentroEstoque;

    /**
     * No cascade is set here, so the ItemEmbalagemProducao must already be persistent when this
     * row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_embalagem_producao")
    private ItemEmbalagemProducao itemEmbalagemProducao;

    @Id
    @GeneratedValue
    @Column(name = "id_transf_centro_estoque_item_e")
    private Long identificador;

    /**
     * JPA needs this public no-argument constructor to load rows.
     */
    public TransfCentroEstoqueItemEmbalagemProducao() {
    }

    /**
     * Sets only the item; transferenciaCentroEstoque still has to be set before the link to a
     * transfer is stored.
     */
    public TransfCentroEstoqueItemEmbalagemProducao(ItemEmbalagemProducao itemEmbalagemProducao) {
        this.itemEmbalagemProducao = itemEmbalagemProducao;
    }

    public TransferenciaCentroEstoque getTransferenciaCentroEstoque() {
        return transferenciaCentroEstoque;
    }

    public void setTransferenciaCentroEstoque(TransferenciaCentroEstoque transferenciaCentroEstoque) {
        this.transferenciaCentroEstoque = transferenciaCentroEstoque;
    }

    public ItemEmbalagemProducao getItemEmbalagemProducao() {
        return itemEmbalagemProducao;
    }

    public void setItemEmbalagemProducao(ItemEmbalagemProducao itemEmbalagemProducao) {
        this.itemEmbalagemProducao = itemEmbalagemProducao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Compares by id, so a null id on this side returns false for every other instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransfCentroEstoqueItemEmbalagemProducao)) {
            return false;
        }
        return identificador != null && identificador.equals(((TransfCentroEstoqueItemEmbalagemProducao) obj).getIdentificador());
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
