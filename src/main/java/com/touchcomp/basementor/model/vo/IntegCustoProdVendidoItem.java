/*
 * Maps table integ_custo_prod_vendido_item as a JPA entity recording a product, its quantity and
 * its cost value for one IntegCustoProdVendidoData. Its integCustoProdVendData field owns the
 * foreign key that the parent's item list is mapped by, and the generated identificador drives
 * equality, hashing and toString.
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
@Table(name = "integ_custo_prod_vendido_item")
public class IntegCustoProdVendidoItem implements Serializable {

    /**
     * Owning side: this field, not the parent's list, decides the id_integ_custo_prod_vend_data
     * column, so it must point at the parent before flushing or the row is saved with that column
     * null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integ_custo_prod_vend_data")
    private IntegCustoProdVendidoData integCustoProdVendData;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Quantity and cost are stored as separate doubles; no total is computed from them here, and
     * either may be null.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @Column(name = "valor_custo")
    private Double valorCusto;

    @Id
    @GeneratedValue
    @Column(name = "id_integ_custo_prod_vendido_ite")
    private Long identificador;

    public IntegCustoProdVendidoData getIntegCustoProdVendData() {
        return integCustoProdVendData;
    }

    public void setIntegCustoProdVendData(IntegCustoProdVendidoData integCustoProdVendData) {
        this.integCustoProdVendData = integCustoProdVendData;
    }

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

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegCustoProdVendidoItem)) {
            return false;
        }
        // Items with the same product and values but different keys are distinct.
        return identificador != null && identificador.equals(((IntegCustoProdVendidoItem) obj).getIdentificador());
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
