/*
 * Maps contagem_produtos rows to a parent entity that owns a list of ItemContagemProdutos. The
 * items hold the foreign key, because of mappedBy "contagemProdutos". This side cascades every
 * operation to them and deletes items dropped from the list.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "contagem_produtos")
public class ContagemProdutos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_contagem_produtos")
    private Long identificador;

    /**
     * Because of mappedBy, each item's contagemProdutos field must point back to this object, or
     * its column is not written. With orphanRemoval, an item taken out of the list is deleted on
     * flush.
     */
    @OneToMany(mappedBy = "contagemProdutos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemContagemProdutos> itens;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live mapped collection, so adding or removing through it changes what is
     * persisted.
     */
    public List<ItemContagemProdutos> getItens() {
        return itens;
    }

    public void setItens(List<ItemContagemProdutos> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContagemProdutos)) {
            return false;
        }
        // Null ids make two distinct instances unequal, even if their items match.
        return identificador != null && identificador.equals(((ContagemProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is the id, or "null" before the first insert.
        return String.valueOf(identificador);
    }
}
