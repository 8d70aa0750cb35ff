/*
 * Maps one row of table prev_vendas_produto_sub_especie as a JPA entity that ties a
 * PrevVendasProduto to a SubEspecie and records a quantity, a unit value and a total. The class
 * only holds these values. No method here derives valorTotal from quantidade and valorUnitario, so
 * whoever sets one of them keeps the others consistent. Equality, hashing and the text form all
 * rest on the generated key.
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
@Table(name = "prev_vendas_produto_sub_especie")
public class PrevVendasProdutoSubEspecie implements Serializable {

    /**
     * Lazy many-to-one: the PrevVendasProduto is loaded on first access, which needs the
     * persistence context that loaded this row to still be open. This side owns the foreign key
     * column id_prev_vendas_produto.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_prev_vendas_produto")
    private PrevVendasProduto prevVendasProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sub_especie")
    private SubEspecie subEspecie;

    /**
     * Boxed Double with no default, so it is null until set, and unboxing a null value in
     * arithmetic throws NullPointerException.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @Column(name = "valor_unitario")
    private Double valorUnitario;

    /**
     * Kept as set: quantidade 3.0 at valorUnitario 2.5 leaves this null until a caller stores 7.5
     * here.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    /**
     * Default generation strategy, so the provider picks how keys are made; the field stays null
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_prev_vendas_produto_sub_espe")
    private Long identificador;

    public PrevVendasProduto getPrevVendasProduto() {
        return prevVendasProduto;
    }

    public void setPrevVendasProduto(PrevVendasProduto prevVendasProduto) {
        this.prevVendasProduto = prevVendasProduto;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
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
        if (!(obj instanceof PrevVendasProdutoSubEspecie)) {
            return false;
        }
        // A match needs a non-null key here that equals the other's key. The other key is read
        // through its getter so a lazy proxy subclass still yields it, so two unsaved instances
        // differ unless they are the same object.
        return identificador != null && identificador.equals(((PrevVendasProdutoSubEspecie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the key is null and the key's hash once it is assigned,
        // so an entity put in a hash set before persisting is no longer found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
