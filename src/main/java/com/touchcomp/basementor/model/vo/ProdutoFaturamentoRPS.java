/*
 * Maps one row of produto_faturamento_rps, joining a ServicoRPS, an ItemServicoRPS and a Produto
 * through their foreign keys. The class has no behaviour beyond accessors. equals, hashCode and
 * toString use only the generated identifier, so the three associations play no part in identity.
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
@Table(name = "produto_faturamento_rps")
public class ProdutoFaturamentoRPS implements Serializable {

    /**
     * Each of the three references here is loaded lazily, and its column is written from whatever
     * instance is set when the entity is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico_rps")
    private ServicoRPS servicoRPS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_servico_rps")
    private ItemServicoRPS itemServicoRPS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Id
    @GeneratedValue
    @Column(name = "id_produto_faturamento_rps")
    private Long identificador;

    public ServicoRPS getServicoRPS() {
        return servicoRPS;
    }

    public void setServicoRPS(ServicoRPS servicoRPS) {
        this.servicoRPS = servicoRPS;
    }

    public ItemServicoRPS getItemServicoRPS() {
        return itemServicoRPS;
    }

    public void setItemServicoRPS(ItemServicoRPS itemServicoRPS) {
        this.itemServicoRPS = itemServicoRPS;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProdutoFaturamentoRPS)) {
            return false;
        }
        return identificador != null && identificador.equals(((ProdutoFaturamentoRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null identifier, then the identifier's own hash once one
        // is assigned, e.g. identifier 7 hashes to 7.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
