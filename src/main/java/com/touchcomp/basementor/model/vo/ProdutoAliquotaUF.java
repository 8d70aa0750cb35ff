/*
 * Maps one row of produto_aliquota_uf, linking a Produto and a UnidadeFederativa to an ICMS rate
 * and to a list of ProdutoAliquotaUFCST rows. The child side owns the link: ProdutoAliquotaUFCST
 * holds the id_produto_aliquota_uf column, and cstPrincipal only mirrors it. Identity in equals
 * and hashCode rests only on the generated identifier.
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
@Table(name = "produto_aliquota_uf")
public class ProdutoAliquotaUF implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_produto_aliquota_uf")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa uf;

    /**
     * Boxed Double, so a row with no rate reads back as null rather than 0.
     */
    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    /**
     * Because mappedBy points at the child's produtoAliquotaUF field, adding a child to this list
     * does not by itself fill the foreign key; each child must also be given this parent. Cascade
     * ALL with orphanRemoval applies saves and deletes of the parent to its children, and a child
     * removed from the list is deleted. The field has no initializer, so a new instance returns
     * null here until a list is set.
     */
    @OneToMany(mappedBy = "produtoAliquotaUF", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProdutoAliquotaUFCST> cstPrincipal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public List<ProdutoAliquotaUFCST> getCstPrincipal() {
        return cstPrincipal;
    }

    public void setCstPrincipal(List<ProdutoAliquotaUFCST> cstPrincipal) {
        this.cstPrincipal = cstPrincipal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProdutoAliquotaUF)) {
            return false;
        }
        // Two unsaved instances, both with a null identifier, are equal only when they are the
        // same object.
        return identificador != null && identificador.equals(((ProdutoAliquotaUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An instance with no identifier yet prints as the text null.
        return String.valueOf(identificador);
    }
}
