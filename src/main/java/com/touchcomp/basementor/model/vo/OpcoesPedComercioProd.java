/*
 * Persists one row that links a Produto to an OpcoesPedidoComercio, and these rows make up the
 * parent's produtosPreferencias list. The link is owned here, because the parent maps that list
 * with mappedBy pointing at this class's opcoesPedComercio field. Equality and hashing compare
 * only the generated id.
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
@Table(name = "opcoes_ped_comercio_prod")
public class OpcoesPedComercioProd implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * This field's name must stay opcoesPedComercio, the name the parent's mappedBy uses. Its key
     * column is id_opcoes_ped_comercio, not the id_opcoes_pedido_comercio used by
     * OpcoesPedComSitItemPed, so queries must use this column name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_ped_comercio")
    private OpcoesPedidoComercio opcoesPedComercio;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_ped_comercio_prod")
    private Long identificador;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public OpcoesPedidoComercio getOpcoesPedComercio() {
        return opcoesPedComercio;
    }

    public void setOpcoesPedComercio(OpcoesPedidoComercio opcoesPedComercio) {
        this.opcoesPedComercio = opcoesPedComercio;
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
        if (!(obj instanceof OpcoesPedComercioProd)) {
            return false;
        }
        // With ids 7 and 7 this returns true. With two null ids it returns false unless both are
        // the same instance.
        return identificador != null && identificador.equals(((OpcoesPedComercioProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id is assigned, then follows the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
