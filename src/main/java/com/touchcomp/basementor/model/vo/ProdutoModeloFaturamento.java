/*
 * Maps one row of produto_modelo_faturamento, pairing a Produto with a ModeloFiscalProduto
 * together with an active flag and a last-update timestamp. It is a plain holder: callers set
 * every value, including dataAtualizacao, and equality uses only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "produto_modelo_faturamento")
public class ProdutoModeloFaturamento implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_produto")
    private ModeloFiscalProduto modeloFiscalProduto;

    /**
     * Stored as a nullable Short rather than a boolean; the values it takes come from callers and
     * are not checked here.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Id
    @GeneratedValue
    @Column(name = "id_produto_modelo_faturamento")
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

    public ModeloFiscalProduto getModeloFiscalProduto() {
        return modeloFiscalProduto;
    }

    public void setModeloFiscalProduto(ModeloFiscalProduto modeloFiscalProduto) {
        this.modeloFiscalProduto = modeloFiscalProduto;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProdutoModeloFaturamento)) {
            return false;
        }
        // Unsaved instances with a null identifier equal only themselves; otherwise two instances
        // match when their identifiers are equal.
        return identificador != null && identificador.equals(((ProdutoModeloFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or the text null before one is assigned.
        return String.valueOf(identificador);
    }
}
