/*
 * Maps one row of produtos_similares_itens, pairing a Produto with a ProdutosSimilares record
 * through two lazy foreign keys. A generated Long key alone decides equality, hashing and the text
 * form.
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
@Table(name = "produtos_similares_itens")
public class ProdutosSimilaresItens implements Serializable {

    /**
     * Lazy: the Produto is loaded on first access, which needs an open Hibernate session at that
     * moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produtos_similares")
    private ProdutosSimilares produtosSimilares;

    @Id
    @GeneratedValue
    @Column(name = "id_produtos_similares_itens")
    private Long identificador;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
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
        if (!(obj instanceof ProdutosSimilaresItens)) {
            return false;
        }
        // Reads the other key through the getter so that a lazy Hibernate proxy, whose own fields
        // stay empty, still yields its id. An unsaved instance (null id) equals only itself.
        return identificador != null && identificador.equals(((ProdutosSimilaresItens) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null, so the hash changes once the key is generated;
        // add instances to hash-based sets only after they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" before the key is generated.
        return String.valueOf(identificador);
    }

    public ProdutosSimilares getProdutosSimilares() {
        return produtosSimilares;
    }

    public void setProdutosSimilares(ProdutosSimilares produtosSimilares) {
        this.produtosSimilares = produtosSimilares;
    }
}
