/*
 * Maps one row of item_composicao_custo as a JPA entity with a generated key and a lazy link to
 * its ItemComunicadoProducao. That item's itemComposicaoCusto list is the inverse side of the
 * link. Only the key decides equality and hash.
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
@Table(name = "item_composicao_custo")
public class ItemComposicaoCusto implements Serializable {

    /**
     * This is the owning side of the relation, so this field, not the parent's list, writes
     * id_item_com_producao. A row added only to the parent's list is saved without a parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_com_producao")
    private ItemComunicadoProducao itemComProducao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_composicao_custo")
    private Long identificador;

    public ItemComunicadoProducao getItemComProducao() {
        return itemComProducao;
    }

    public void setItemComProducao(ItemComunicadoProducao itemComProducao) {
        this.itemComProducao = itemComProducao;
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
        if (!(obj instanceof ItemComposicaoCusto)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemComposicaoCusto) obj).getIdentificador());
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
