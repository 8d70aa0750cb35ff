/*
 * JPA entity for estoque_escriturado_sped recording a quantity for a product within a SpedFiscal,
 * tagged with an IndicadorEstoqueSped and a Pessoa. The three related entities are lazy
 * many-to-one links, while the product is kept only as a raw id. Equality and hashing follow the
 * generated identifier.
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
@Table(name = "estoque_escriturado_sped")
public class EstoqueEscrituradoSped implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_estoque_escriturado_sped")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_fiscal")
    private SpedFiscal spedFiscal;

    /**
     * A plain Long column rather than a mapped relation, so JPA neither loads nor checks a product
     * entity; queries must join on id_produto themselves.
     */
    @Column(name = "id_produto")
    private Long idProduto;

    /**
     * Lazy: loaded on first access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_estoque_sped")
    private IndicadorEstoqueSped indicadorEstoqueSped;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Boxed Double, so a missing quantity is null rather than 0.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedFiscal getSpedFiscal() {
        return spedFiscal;
    }

    public void setSpedFiscal(SpedFiscal spedFiscal) {
        this.spedFiscal = spedFiscal;
    }

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public IndicadorEstoqueSped getIndicadorEstoqueSped() {
        return indicadorEstoqueSped;
    }

    public void setIndicadorEstoqueSped(IndicadorEstoqueSped indicadorEstoqueSped) {
        this.indicadorEstoqueSped = indicadorEstoqueSped;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EstoqueEscrituradoSped)) {
            return false;
        }
        // Before persisting, identificador is null and this returns false for any other instance.
        return identificador != null && identificador.equals(((EstoqueEscrituradoSped) obj).getIdentificador());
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
