/*
 * Maps a row of prev_vendas_produto_pessoa linking a PrevVendasProduto forecast to a Pessoa, with
 * no values of its own. Rows are kept through the parent's prevVendasProdutoPessoas list, which
 * cascades saves and deletes and removes rows dropped from it.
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
@Table(name = "prev_vendas_produto_pessoa")
public class PrevVendasProdutoPessoa implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Owning side of the parent's list: set this to the parent, or the id_prev_vendas_produto
     * column is stored null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_prev_vendas_produto")
    private PrevVendasProduto prevVendasProduto;

    /**
     * Null until the provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_prev_vendas_produto_pessoa")
    private Long identificador;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PrevVendasProduto getPrevVendasProduto() {
        return prevVendasProduto;
    }

    public void setPrevVendasProduto(PrevVendasProduto prevVendasProduto) {
        this.prevVendasProduto = prevVendasProduto;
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
        if (!(obj instanceof PrevVendasProdutoPessoa)) {
            return false;
        }
        // Two unsaved links with null keys are never equal, even when they point to the same
        // Pessoa.
        return identificador != null && identificador.equals(((PrevVendasProdutoPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before it is assigned.
        return String.valueOf(identificador);
    }
}
