/*
 * Maps the item_packing_embalagem_producao table to an entity that pairs one
 * PackingEmbalagemProducaoOS with one EmbalagemProducaoOS, each written through its own
 * foreign-key column. Besides the generated identificador, which drives equality, hash and text
 * form, it carries no data of its own.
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
@Table(name = "item_packing_embalagem_producao")
public class ItemPackingEmbalagemProducaoOS implements Serializable {

    /**
     * Neither link cascades, so both referenced rows must already be saved before this row is
     * flushed. Both links load lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_packing_embalagem_producao_o")
    private PackingEmbalagemProducaoOS packingEmbalagemProducaoOS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem_producao_os")
    private EmbalagemProducaoOS embalagemProducaoOS;

    @Id
    @GeneratedValue
    @Column(name = "id_item_packing_embalagem_produ")
    private Long identificador;

    public PackingEmbalagemProducaoOS getPackingEmbalagemProducaoOS() {
        return packingEmbalagemProducaoOS;
    }

    public void setPackingEmbalagemProducaoOS(PackingEmbalagemProducaoOS packingEmbalagemProducaoOS) {
        this.packingEmbalagemProducaoOS = packingEmbalagemProducaoOS;
    }

    public EmbalagemProducaoOS getEmbalagemProducaoOS() {
        return embalagemProducaoOS;
    }

    public void setEmbalagemProducaoOS(EmbalagemProducaoOS embalagemProducaoOS) {
        this.embalagemProducaoOS = embalagemProducaoOS;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * An unsaved instance (null identificador) equals only itself; saved instances are equal when
     * their ids match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPackingEmbalagemProducaoOS)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemPackingEmbalagemProducaoOS) obj).getIdentificador());
    }

    /**
     * The hash is 0 until the id is assigned and changes afterwards, so keep unsaved instances out
     * of hash-based sets that you rely on after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
