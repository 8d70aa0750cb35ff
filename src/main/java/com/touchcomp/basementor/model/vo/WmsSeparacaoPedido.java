/*
 * JPA entity for wms_saida_estoque_item's sibling table wms_separacao_pedido, each row pointing to
 * one WmsSaidaEstoque through the id_wms_saida_estoque column. Equality, hashing and text come
 * from the generated identificador only.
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
@Table(name = "wms_separacao_pedido")
public class WmsSeparacaoPedido implements Serializable {

    /**
     * Many-to-one read lazily, so the WmsSaidaEstoque is fetched only when first used. Many rows
     * here may point to the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_wms_saida_estoque")
    private WmsSaidaEstoque wmsSaidaEstoque;

    @Id
    @GeneratedValue
    @Column(name = "id_wms_separacao_pedido")
    private Long identificador;

    public WmsSaidaEstoque getWmsSaidaEstoque() {
        return wmsSaidaEstoque;
    }

    public void setWmsSaidaEstoque(WmsSaidaEstoque wmsSaidaEstoque) {
        this.wmsSaidaEstoque = wmsSaidaEstoque;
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
        if (!(obj instanceof WmsSeparacaoPedido)) {
            return false;
        }
        // Compares through getIdentificador(). Without a saved identifier, only the same instance
        // counts as equal.
        return identificador != null && identificador.equals(((WmsSeparacaoPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "17" for identificador 17, and "null" while it is unset.
        return String.valueOf(identificador);
    }
}
