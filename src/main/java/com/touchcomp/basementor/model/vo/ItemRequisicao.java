/*
 * Persists one line of a requisition. It holds a Produto with its Double quantity, the
 * NaturezaRequisicao, CentroCusto and CentroEstoque it is charged to, and a parent Requisicao. It
 * owns a list of GradeItemRequisicao children that are saved, merged and deleted together with it.
 * It also keeps links to a substitute Produto and an original Produto alongside the main one. All
 * singular links are lazy, and identity depends only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "item_requisicao")
public class ItemRequisicao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    /**
     * Inverse side: each GradeItemRequisicao's itemRequisicao field holds the foreign key, so
     * every child added here must point back at this item or its link is not written.
     * CascadeType.ALL passes every operation to the children, and orphanRemoval deletes a child
     * once it is taken out of the list. The list starts empty, so a new item can take children
     * without a null check.
     */
    @OneToMany(mappedBy = "itemRequisicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemRequisicao> gradeItemRequisicao = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_item_requisicao")
    private Long identificador;

    /**
     * A second, independent product link stored in id_produto_substituto; it does not replace the
     * produto field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_substituto")
    private Produto produtoSubstituto;

    /**
     * Nullable Double stored in valor_preco_medio_cont; nothing in this class computes it.
     */
    @Column(name = "valor_preco_medio_cont")
    private Double valorPrecoMedioCont;

    /**
     * Third product link, stored in id_produto_original and fetched lazily like the other two.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_original")
    private Produto produtoOriginal;

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public List<GradeItemRequisicao> getGradeItemRequisicao() {
        return gradeItemRequisicao;
    }

    /**
     * Replaces the whole list reference. Children in the new list still need their itemRequisicao
     * set to this item before saving.
     */
    public void setGradeItemRequisicao(List<GradeItemRequisicao> gradeItemRequisicao) {
        this.gradeItemRequisicao = gradeItemRequisicao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProdutoSubstituto() {
        return produtoSubstituto;
    }

    public void setProdutoSubstituto(Produto produtoSubstituto) {
        this.produtoSubstituto = produtoSubstituto;
    }

    public Double getValorPrecoMedioCont() {
        return valorPrecoMedioCont;
    }

    public void setValorPrecoMedioCont(Double valorPrecoMedioCont) {
        this.valorPrecoMedioCont = valorPrecoMedioCont;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemRequisicao)) {
            return false;
        }
        // Children and product links play no part here; only a non-null matching key makes two
        // items equal.
        return identificador != null && identificador.equals(((ItemRequisicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public Produto getProdutoOriginal() {
        return produtoOriginal;
    }

    public void setProdutoOriginal(Produto produtoOriginal) {
        this.produtoOriginal = produtoOriginal;
    }
}
