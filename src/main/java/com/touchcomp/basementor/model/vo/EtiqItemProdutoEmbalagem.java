/*
 * JPA entity for etiq_item_produto_embalagem whose only data is a lazy many-to-one link to an
 * ItemEmbalagemProducaoOS, so several rows may point at the same item. Identity rests on the
 * generated identifier.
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
@Table(name = "etiq_item_produto_embalagem")
public class EtiqItemProdutoEmbalagem implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_etiq_item_produto_embalagem")
    private Long identificador;

    /**
     * With no cascade, the ItemEmbalagemProducaoOS must already be managed or saved when this row
     * is persisted; it is fetched lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_embalagem_producao_os")
    private ItemEmbalagemProducaoOS itemEmbalagemProducaoOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemEmbalagemProducaoOS getItemEmbalagemProducaoOS() {
        return itemEmbalagemProducaoOS;
    }

    public void setItemEmbalagemProducaoOS(ItemEmbalagemProducaoOS itemEmbalagemProducaoOS) {
        this.itemEmbalagemProducaoOS = itemEmbalagemProducaoOS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EtiqItemProdutoEmbalagem)) {
            return false;
        }
        // Unsaved instances with a null id equal only themselves.
        return identificador != null && identificador.equals(((EtiqItemProdutoEmbalagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text null before the id is generated.
        return String.valueOf(identificador);
    }
}
