/*
 * Groups a list of ProdutoModeloFaturamento rows under one ModeloFiscal in table
 * modelo_fiscal_produto. The list is the inverse side of a one-to-many, so each child's own
 * modeloFiscalProduto field carries the foreign key. All operations, including persist, merge and
 * remove, cascade from this parent to its children. Equality, hashing and toString use only the
 * generated key.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "modelo_fiscal_produto")
public class ModeloFiscalProduto implements Serializable {

    /**
     * The list starts as null, not empty, until it is set or loaded. With orphanRemoval, a child
     * taken out of the managed list is deleted on flush. Adding a child without setting its
     * back-reference stores no link.
     */
    @OneToMany(mappedBy = "modeloFiscalProduto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProdutoModeloFaturamento> produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_fiscal_produto")
    private Long identificador;

    public List<ProdutoModeloFaturamento> getProduto() {
        return produto;
    }

    public void setProduto(List<ProdutoModeloFaturamento> produto) {
        this.produto = produto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalProduto)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloFiscalProduto) obj).getIdentificador());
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
