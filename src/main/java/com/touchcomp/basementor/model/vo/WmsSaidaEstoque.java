/*
 * Maps table wms_saida_estoque to an entity keyed by a generated id that groups
 * WmsSaidaEstoqueItem rows through a many-to-many join table. Identity, hashing and toString use
 * only the key.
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
import javax.persistence.Table;

@Entity
@Table(name = "wms_saida_estoque")
public class WmsSaidaEstoque implements Serializable {

    /**
     * Join table wms_saida_estoq_itens holds this entity in id_wms_saida_estoque and each item in
     * id_wms_saida_estoque_item_r; with no cascade, items must be persisted on their own, and the
     * list loads lazily on first access.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "wms_saida_estoq_itens", joinColumns = @JoinColumn(name = "id_wms_saida_estoque"), inverseJoinColumns = @JoinColumn(name = "id_wms_saida_estoque_item_r"))
    private List<WmsSaidaEstoqueItem> itens;

    @Id
    @GeneratedValue
    @Column(name = "id_wms_saida_estoque")
    private Long identificador;

    public List<WmsSaidaEstoqueItem> getItens() {
        return itens;
    }

    public void setItens(List<WmsSaidaEstoqueItem> itens) {
        this.itens = itens;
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
        if (!(obj instanceof WmsSaidaEstoque)) {
            return false;
        }
        // Equal item lists do not make two instances equal; only the key counts.
        return identificador != null && identificador.equals(((WmsSaidaEstoque) obj).getIdentificador());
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
